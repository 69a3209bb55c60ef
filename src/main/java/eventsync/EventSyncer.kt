package eventsync

import app.agenda.EventsRepository
import domain.event.InsertEventWithComponentsDomainBody
import io.reactivex.Single

/**
 * Keeps a loaded event in the local store: [insertEventUseCase] writes the event with its
 * components.
 */
class EventSyncer(val insertEventUseCase: InsertEventUseCase) {

    /** Writes an event with its components through [eventsRepository]. */
    class InsertEventUseCase(private val eventsRepository: EventsRepository) {

        /** Emits true once the event and its components are stored. */
        fun insert(body: InsertEventWithComponentsDomainBody): Single<Boolean> =
            Single.fromCallable {
                eventsRepository.saveEvent(body)
                true
            }
    }
}
