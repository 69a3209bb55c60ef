/*
 * Pairs a stored session ticket with its reservation record.
 */
package app.reservation.db

import session.db.AgendaSessionTicketDB

data class AgendaSessionTicketWithReservationDB(
    val ticket: AgendaSessionTicketDB,
    val reservation: AgendaSessionTicketReservationDB
)
