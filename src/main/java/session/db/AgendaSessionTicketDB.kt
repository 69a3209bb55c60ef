package session.db

/**
 * A stored ticket of one agenda session, with its price, quantity and remaining count.
 */
data class AgendaSessionTicketDB(
    val id: Int,
    val agendaSessionId: Int,
    val name: String,
    val description: String,
    val price: Int,
    val quantity: Int,
    val ticketsLeft: Int,
    val currency: String
)
