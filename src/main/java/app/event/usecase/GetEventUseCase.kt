/*
 * Loads one event with its components from the events repository for a LoadEventDomainBody,
 * applying the facade's schedulers to the repository's Single.
 */
package app.event.usecase

import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import domain.event.EventWithComponentsDomainModel
import domain.event.LoadEventDomainBody
import app.agenda.EventsRepository

class GetEventUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {
    /**
     * getEventDetails is invoked eagerly; only subscription is scheduled.
     */
    fun getEvent(loadEventDomainBody: LoadEventDomainBody): Single<EventWithComponentsDomainModel> =
            applySchedulers(_eventsRepository.getEventDetails(loadEventDomainBody))
}
