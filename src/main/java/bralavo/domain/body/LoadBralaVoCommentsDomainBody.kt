package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to load BralaVo comments.
 */
data class LoadBralaVoCommentsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int,
    val timestamp: Long?
) : bralavo.LoadCommentsDomainBody
