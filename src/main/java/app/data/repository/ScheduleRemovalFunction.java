package app.data.repository;

import java.util.List;

import app.mapping2.DispatchingCallback;

public final class ScheduleRemovalFunction implements gv.e_2 {
    public final AgendaRepository repository;
    public final int componentId;

    public ScheduleRemovalFunction(AgendaRepository agendaRepository, int componentId) {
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
        // Sessions are reloaded from agendaDao for the stored componentId. They are handed on
        // together with the incoming removed ids, and the result of the load chain is returned.
        return agendaRepository.agendaDao.loadSessions(componentId).i(new DispatchingCallback(agendaRepository, list, 4));
    }
}
