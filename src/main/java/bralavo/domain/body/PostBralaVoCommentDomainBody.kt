package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to post a BralaVo comment.
 */
data class PostBralaVoCommentDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int,
    val message: String
)
