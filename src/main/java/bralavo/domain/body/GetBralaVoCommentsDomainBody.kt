package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to get BralaVo comments.
 */
data class GetBralaVoCommentsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int
)
