package tickets

/**
 * Search over the user's ticket reservations by [searchQuery].
 */
data class TicketSearchBody(val searchQuery: String)
