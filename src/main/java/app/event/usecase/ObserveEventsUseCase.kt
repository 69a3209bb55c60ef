package app.event.usecase

import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.EventsRepository

/**
 * Defines no method; only the events repository and scheduler setup live here.
 */
class ObserveEventsUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
{
    /** The repository the merged Java functions load the event from. */
    @JvmField
    val eventsRepository: EventsRepository = _eventsRepository

    /** Runs an event load of [eventsRepository] on the use case's schedulers. */
    fun <T> mapEvent(event: io.reactivex.Single<T>): io.reactivex.Single<T> = applySchedulers(event)
}
