package app.events.usecase

import app.agenda.EventsRepository
import app.events.request.EventRequest
import domain.event.EventIdDomainBody
import domain.event.EventWithComponentsDomainModel
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Observes a stored event with its components: [dataSource] reads it, [observe] runs the stream
 * off the main thread and delivers it on the main thread.
 */
class EventRepository(
    facade: SchedulersFacade,
    @JvmField val dataSource: DataSource
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {

    fun <T> observe(observable: Observable<T>): Observable<T> = applySchedulers(observable)

    /** The stored events, read by request. */
    class DataSource(private val eventsRepository: EventsRepository) {

        fun getEvent(request: EventRequest): Observable<EventWithComponentsDomainModel> =
            eventsRepository.observeEvent(EventIdDomainBody(request.eventId))
    }
}
