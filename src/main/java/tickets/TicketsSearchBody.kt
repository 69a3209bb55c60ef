package tickets

/**
 * The phrase typed into the ticket-reservation search.
 */
data class TicketsSearchBody(val phrase: String)
