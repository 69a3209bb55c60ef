package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to edit a BralaVo comment.
 */
data class EditBralaVoCommentDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int,
    val commentId: Int,
    val message: String
)
