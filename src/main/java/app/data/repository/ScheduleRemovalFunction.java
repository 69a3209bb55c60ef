/*
 * Takes the ids of sessions removed from my schedule and reloads the sessions of one component
 * from the agenda DAO. It then maps that result through a DispatchingCallback holding the
 * repository, those ids and selector 4.
 */
package app.data.repository;

import java.util.List;

import app.mapping2.DispatchingCallback;

public final class ScheduleRemovalFunction implements io.reactivex.functions.Function {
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(agendaRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "removedMyScheduleSessionIds");
        // Each call issues a fresh load. The id list is handed on unfiltered.
        return agendaRepository.agendaDao.loadSessions(componentId).map(new DispatchingCallback(agendaRepository, list, 4));
    }
}
