package app.domain.component

/**
 * The unread count of one component of an event.
 */
data class UnreadCountRequest(
    val eventId: Int,
    val componentId: Int
)
