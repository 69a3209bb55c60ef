/*
 * Holds a reserved session ticket's name and reservation token together with display data for its
 * event and session.
 */
package app.reservation.db

import event.EventDisplayModel
import session.db.AgendaSessionDisplayData

data class AgendaSessionTicketReservationDB(
    val id: Int,
    val eventDisplayData: EventDisplayModel,
    val agendaSessionDisplayData: AgendaSessionDisplayData,
    val ticketName: String,
    val reservationToken: String
)
