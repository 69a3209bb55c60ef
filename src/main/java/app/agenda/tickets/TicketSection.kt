/*
 * Models the rows of a ticket list as a title, a whole-event reservation or an agenda-session
 * reservation.
 */
package app.agenda.tickets

import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel

/**
 * kind tags each subclass with a fixed number (0 title, 1 event, 2 session), so a new subclass
 * needs its own distinct value.
 */
sealed class TicketSection(val kind: Int) {
    data class SectionTitle(val title: String) : TicketSection(0)
    data class EventSection(
        val eventTicketReservation: EventTicketReservationDomainModel
    ) : TicketSection(1)

    data class AgendaSessionSection(
        val agendaSessionTicketReservation: AgendaSessionTicketReservationDomainModel
    ) : TicketSection(2)
}
