package app.event.usecase

import bv.o_2
import io.reactivex.internal.operators.single.SingleFlatMap
import np.SchedulersFacade
import op.BaseUseCase
import domain.event.DeleteEventsDomainBody
import app.repository3.ApplicationRepository

class DeleteEventsUseCase(
    facade: SchedulersFacade,
    private val _restDomainRepository: ApplicationRepository,
    private val _deleteEventsUseCase: DeleteEventUseCase
) : BaseUseCase(facade.subscribeOnScheduler(), facade.observeOnScheduler(), 2) {
    /**
     * The bookmark lookup must succeed before any delete runs; if it fails, nothing is deleted.
     * The result set is copied to a list first.
     */
    fun deleteEvents(eventIds: List<Int>): o_2<Boolean> =
        applySchedulers(
            SingleFlatMap(_restDomainRepository.getBookmarks(eventIds)) { responseSet ->
                _deleteEventsUseCase.deleteEvent(DeleteEventsDomainBody(responseSet.toList()))
            }
        )
}
