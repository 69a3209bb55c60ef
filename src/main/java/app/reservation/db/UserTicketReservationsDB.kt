/*
 * Holds event-ticket and session-ticket reservations as two separate lists.
 */
package app.reservation.db

data class UserTicketReservationsDB(
    val eventTicketReservations: List<EventTicketReservationDB>,
    val agendaSessionTicketReservations: List<AgendaSessionTicketReservationDB>
)
