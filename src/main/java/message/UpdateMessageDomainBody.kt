package message

/**
 * Marks an inbox thread's messages as read.
 */
data class UpdateMessageDomainBody(
    val threadId: Int
)
