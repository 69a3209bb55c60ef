package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to delete a BralaVo comment.
 */
data class DeleteBralaVoCommentDomainBody(
    val eventId: Int,
    val componentID: Int,
    val channelId: Int,
    val threadId: Int,
    val commentId: Int
)
