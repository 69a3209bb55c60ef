package app.data.repository;

import java.util.List;

import app.pelravan.ActionDispatcher;

public final class ScheduleSyncFunction implements gv.e_2 {
    public final AgendaRepository repository;
    public final int componentId;

    public ScheduleSyncFunction(AgendaRepository agendaRepository, int componentId) {
        this.repository = agendaRepository;
        this.componentId = componentId;
    }

    @Override
    public final Object apply(Object obj) {
        AgendaRepository agendaRepository = this.repository;
        int componentId = this.componentId;
        List list = (List) obj;
        jw.g_2.e(agendaRepository, "this$0");
        jw.g_2.e(list, "removedMyScheduleSessionIds");
        // This matches ScheduleRemovalFunction except that the reloaded sessions and removed ids
        // go to ActionDispatcher with mode 3.
        return agendaRepository.agendaDao.loadSessions(componentId).i(new ActionDispatcher(agendaRepository, list, 3));
    }
}
