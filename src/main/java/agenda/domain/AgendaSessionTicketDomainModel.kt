/*
 * Immutable ticket offered for an agenda session, with its price, stock and currency.
 */
package agenda.domain

internal data class AgendaSessionTicketDomainModel(
    val id: Int,
    val agendaSessionId: Int,
    val name: String,
    val description: String,
    val price: Int,
    val quantity: Int,
    val ticketsLeft: Int,
    val currency: String,
)
