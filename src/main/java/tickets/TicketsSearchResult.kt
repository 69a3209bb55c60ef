package tickets

import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel

/**
 * The reservations matching a ticket search: event reservations and agenda-session reservations,
 * in separate lists.
 */
data class TicketsSearchResult(
    val eventTicketReservations: List<EventTicketReservationDomainModel>,
    val agendaSessionTicketReservations: List<AgendaSessionTicketReservationDomainModel>
) : ApiResult(eventTicketReservations, agendaSessionTicketReservations)
