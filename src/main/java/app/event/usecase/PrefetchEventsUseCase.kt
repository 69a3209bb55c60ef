package app.event.usecase

import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.EventsRepository

/**
 * Fetches the event ids and stores them, with the events repository and the shared schedulers.
 */
class PrefetchEventsUseCase(
    schedulers: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler())
{

    fun buildUseCaseSingle(): Single<List<Int>> = applySchedulers(_eventsRepository.getEventIds())

    fun execute(): Single<List<Int>> = buildUseCaseSingle()

    /** The repository the merged Java functions prefetch the events from. */
    @JvmField
    val repository: EventsRepository = _eventsRepository
}
