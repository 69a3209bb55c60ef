package app.event.usecase

import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import domain.event.EventIdDomainBody
import domain.event.EventWithComponentsDomainModel
import app.agenda.EventsRepository

class ObserveEventListUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {
    /**
     * Uses the stream overload of applySchedulers because observeEvent returns h, not the o_2 type the other use
     * cases wrap.
     */
    fun observeEvents(eventIdDomainBody: EventIdDomainBody): Observable<EventWithComponentsDomainModel> =
            applySchedulers(_eventsRepository.observeEvent(eventIdDomainBody))
}
