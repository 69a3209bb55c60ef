package request

/**
 * The attendance rows of the agenda session sessionId.
 */
data class TicketsRequest(
    val sessionId: Int
)
