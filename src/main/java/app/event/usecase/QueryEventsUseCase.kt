/*
 * Looks up the summary of one event by id in the events repository, as an Optional that may be
 * empty, with the facade's schedulers applied.
 */
package app.event.usecase

import io.reactivex.Single
import common.Optional
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import domain.event.EventIdDomainBody
import domain.event.EventWithComponentsDomainModel
import app.agenda.EventsRepository

class QueryEventsUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {
    /**
     * The repository call happens here; subscription is what gets scheduled.
     */
    fun queryEvents(eventIdDomainBody: EventIdDomainBody): Single<Optional<EventWithComponentsDomainModel>> =
            applySchedulers(_eventsRepository.observeEventSummary(eventIdDomainBody))
}
