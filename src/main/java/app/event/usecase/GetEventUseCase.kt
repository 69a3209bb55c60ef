package app.event.usecase

import bv.o_2
import np.SchedulersFacade
import op.BaseUseCase
import domain.event.EventWithComponentsDomainModel
import domain.event.LoadEventDomainBody
import app.agenda.EventsRepository

class GetEventUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeOnScheduler(), facade.observeOnScheduler(), 2) {
    /**
     * Returns the model without an Optional wrapper; only subscribe and observe scheduling are
     * added here.
     */
    fun getEvent(loadEventDomainBody: LoadEventDomainBody): o_2<EventWithComponentsDomainModel> =
            applySchedulers(_eventsRepository.getEvent(loadEventDomainBody))
}
