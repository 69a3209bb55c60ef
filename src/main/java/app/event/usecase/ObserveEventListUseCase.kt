package app.event.usecase

import bv.h
import np.SchedulersFacade
import op.BaseUseCase
import domain.event.EventIdDomainBody
import domain.event.EventWithComponentsDomainModel
import app.agenda.EventsRepository

class ObserveEventListUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeOnScheduler(), facade.observeOnScheduler(), 0) {
    /**
     * Uses applyStreamSchedulers because observeEvent returns h, not the o_2 type the other use
     * cases wrap.
     */
    fun observeEvents(eventIdDomainBody: EventIdDomainBody): h<EventWithComponentsDomainModel> =
            applyStreamSchedulers(_eventsRepository.observeEvent(eventIdDomainBody))
}
