/*
 * Names the ticket to delete by its event, component, session and ticket ids.
 */
package agenda.domain

data class DeleteAgendaSessionTicketDomainBody(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int,
    val ticketId: Int
)
