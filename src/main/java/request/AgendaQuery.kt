package request

/**
 * The agenda sessions that match filter, with the selection state of the user userId.
 */
data class AgendaQuery(
    val filter: String,
    val userId: Int
)
