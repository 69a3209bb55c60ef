/*
 * Removes events from the local events repository as a deferred Single that emits true, with the
 * facade's schedulers handed to BaseUseCase; deleteEvents only forwards to deleteEvent.
 */
package app.event.usecase

import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleDoOnError
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import io.reactivex.internal.operators.single.SingleFromCallable
import domain.event.DeleteEventsDomainBody
import app.agenda.EventsRepository

class DeleteEventUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {
    fun deleteEvent(deleteEventDomainBody: DeleteEventsDomainBody): Single<Boolean> =
            applySchedulers(
                    SingleDoOnError(SingleFromCallable {
                        // Deferred until subscription; an exception here reaches the subscriber as
                        // an error, since the empty doOnError handler only observes it.
                        _eventsRepository.removeEvent(deleteEventDomainBody)
                        true
                    }) { }
            )

    /** [deleteEvent], under the name the merged delete step calls. */
    fun deleteEvents(deleteEventDomainBody: DeleteEventsDomainBody): Single<Boolean> = deleteEvent(deleteEventDomainBody)
}
