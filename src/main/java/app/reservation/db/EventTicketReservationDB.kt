/*
 * Event-level reservation that holds display data, ticket name and reservation token, with no
 * session data.
 */
package app.reservation.db

import event.EventDisplayModel

data class EventTicketReservationDB(
    val id: Int,
    val eventDisplayData: EventDisplayModel,
    val ticketName: String,
    val reservationToken: String
)
