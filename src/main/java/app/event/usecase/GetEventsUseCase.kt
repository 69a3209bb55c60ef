package app.event.usecase

import bv.o_2
import com.quaderel.domain.event.model.EventDomainModel
import io.reactivex.internal.operators.single.SingleFlatMap
import mp.Optional
import np.SchedulersFacade
import op.BaseUseCase
import pv.DeferredSingle
import app.agenda.EventColorsProvider
import app.agenda.EventsRepository

class GetEventsUseCase(
    facade: SchedulersFacade,
    private val _storageRepository: EventColorsProvider,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeOnScheduler(), facade.observeOnScheduler(), 3) {
    /**
     * The stored current event id must be read before the repository query runs; an error in
     * either step ends the chain without a value.
     */
    fun getEvents(): o_2<Optional<EventDomainModel>> =
            applySchedulers(
                    SingleFlatMap(DeferredSingle { _storageRepository.getCurrentEventId() }) { eventId ->
                        _eventsRepository.getEventById(eventId)
                    }
            )
}
