package app.event.usecase

import bv.o_2
import mp.Optional
import np.SchedulersFacade
import op.BaseUseCase
import domain.event.EventIdDomainBody
import domain.event.EventWithComponentsDomainModel
import app.agenda.EventsRepository

class QueryEventsUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeOnScheduler(), facade.observeOnScheduler(), 2) {
    /**
     * No empty check happens here; the caller receives the repository's Optional and must handle
     * the empty case.
     */
    fun queryEvents(eventIdDomainBody: EventIdDomainBody): o_2<Optional<EventWithComponentsDomainModel>> =
            applySchedulers(_eventsRepository.queryEvent(eventIdDomainBody))
}
