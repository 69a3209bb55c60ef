package tickets

import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel

/**
 * A ticket search's answer under the names the merged Java handlers read (ReactiveCaseFunction
 * case 6 lays it out in sections): the event ticket reservations and the session ones.
 */
abstract class ApiResult(
    @JvmField val eventTickets: List<EventTicketReservationDomainModel>,
    @JvmField val sessionTickets: List<AgendaSessionTicketReservationDomainModel>
)
