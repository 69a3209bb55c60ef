package app.event.usecase

import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import app.agenda.EventsRepository

/**
 * Runs streams of the events repository, such as the user's events, on the schedulers.
 */
class ScheduleEventsUseCase(
    facade: SchedulersFacade,
    private val _eventsRepository: EventsRepository
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler())
{

    val repository: EventsRepository
        get() = _eventsRepository

    fun <T> execute(observable: Observable<T>): Observable<T> = applySchedulers(observable)

    /** The events repository, under the name the merged search step reads (MultiActionListener.apply). */
    @JvmField
    val eventsRepository: EventsRepository = _eventsRepository
}
