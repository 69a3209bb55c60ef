package session.db

/**
 * The agenda session a ticket reservation is for, as shown beside it; startTimestamp is in epoch
 * milliseconds.
 */
data class AgendaSessionDisplayData(
    val id: Int,
    val componentId: Int,
    val name: String,
    val startTimestamp: Long
)
