/*
 * Bundles one event's display data with its whole-event ticket reservation and its agenda-session
 * ticket reservations.
 */
package app.agenda.tickets

import com.quaderel.domain.event.model.EventDisplayDataDomainModel
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel

/**
 * The event reservation may be null and the session list may be empty, so readers must handle
 * both.
 */
data class EventWithAllTicketsDomainModel(
    val event: EventDisplayDataDomainModel,
    val eventTicketReservation: EventTicketReservationDomainModel?,
    val agendaSessionTicketReservations: List<AgendaSessionTicketReservationDomainModel>
)
