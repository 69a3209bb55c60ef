package app.reservation.db

import im.EventDisplayModel
import session.db.AgendaSessionDisplayData

/**
 * Ties one reservation token to a ticket name, an event and an agenda session.
 */
data class AgendaSessionTicketReservationDB(
    val id: Int,
    val eventDisplayData: EventDisplayModel,
    val agendaSessionDisplayData: AgendaSessionDisplayData,
    val ticketName: String,
    val reservationToken: String
)
