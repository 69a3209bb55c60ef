package app.event.usecase

import io.reactivex.Single
import com.quaderel.domain.event.model.EventDomainModel
import io.reactivex.internal.operators.single.SingleFlatMap
import common.Optional
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import io.reactivex.internal.operators.single.SingleFromCallable
import app.agenda.EventColorsProvider
import app.agenda.EventsRepository

class GetEventsUseCase(
    facade: SchedulersFacade,
    private val _storageRepository: EventColorsProvider,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {
    /** The stored state that the Java callables read the current event id from. */
    @JvmField
    val storageRepository: EventColorsProvider = _storageRepository

    /** The repository the Java functions load the current event from. */
    @JvmField
    val eventsRepository: EventsRepository = _eventsRepository

    /**
     * The stored current event id must be read before the repository query runs; an error in
     * either step ends the chain without a value.
     */
    fun getEvents(): Single<Optional<EventDomainModel>> =
            applySchedulers(
                    SingleFlatMap(SingleFromCallable { _storageRepository.getCurrentEventId() }) { eventId ->
                        _eventsRepository.getEventById(eventId)
                    }
            )

    /** getEvents, under the name the merged Java functions call. */
    fun execute(): Single<Optional<EventDomainModel>> = getEvents()
}
