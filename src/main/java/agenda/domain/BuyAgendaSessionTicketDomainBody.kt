/*
 * Names the ticket to buy by its event, component, session and ticket ids.
 */
package agenda.domain

data class BuyAgendaSessionTicketDomainBody(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int,
    val ticketId: Int
)
