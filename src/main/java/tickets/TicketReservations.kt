package tickets

import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel

/**
 * The user's ticket reservations: those for the event and those for agenda sessions.
 */
data class TicketReservations(
    val eventReservations: List<EventTicketReservationDomainModel>,
    val sessionReservations: List<AgendaSessionTicketReservationDomainModel>
)
