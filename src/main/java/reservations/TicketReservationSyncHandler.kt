package reservations

import app.reservation.db.AgendaSessionTicketReservationDB
import eventdb.EventTimeEntity

/**
 * Lists the user's ticket reservations by event (app.mapping2.SwitchFunction kind 10): the event
 * the user is inside comes first, listed without tickets while it has none. It reads the current
 * event's id from [eventIdProvider], the stored event from [eventTimeDao] and the stored session
 * reservations from [reservationDao].
 */
class TicketReservationSyncHandler(
    @JvmField val eventIdProvider: EventIdProvider,
    @JvmField val eventTimeDao: EventTimeSource,
    @JvmField val reservationDao: SessionReservationSource
) {

    /** The id of the event the user is inside, or null outside an event. */
    fun interface EventIdProvider {
        fun currentEventId(): Int?
    }

    /** The stored event with this id, as a list that is empty when it is not stored. */
    fun interface EventTimeSource {
        fun getEventTimes(eventId: Int): List<EventTimeEntity>
    }

    /** The stored agenda session ticket reservations. */
    fun interface SessionReservationSource {
        fun getAll(): List<AgendaSessionTicketReservationDB>
    }
}
