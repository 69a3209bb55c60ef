package app.event.usecase

import bv.o_2
import io.reactivex.internal.operators.single.a_2
import np.SchedulersFacade
import op.BaseUseCase
import pv.DeferredSingle
import domain.event.DeleteEventsDomainBody
import app.agenda.EventsRepository

class DeleteEventUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeOnScheduler(), facade.observeOnScheduler(), 2) {
    fun deleteEvent(deleteEventDomainBody: DeleteEventsDomainBody): o_2<Boolean> =
            applySchedulers(
                    a_2(DeferredSingle {
                        // True is emitted only once deleteEv returns without throwing.
                        _eventsRepository.deleteEv(deleteEventDomainBody)
                        // Only completion is reported; nothing deleteEv returns is checked.
                        true
                    }) { }
            )
}
