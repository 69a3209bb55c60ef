package message

/**
 * A page of an inbox thread's messages; limit and timestamp may be null.
 */
data class MessagesDomainBody(
    val threadId: Int,
    val limit: Int?,
    val timestamp: Long?
)
