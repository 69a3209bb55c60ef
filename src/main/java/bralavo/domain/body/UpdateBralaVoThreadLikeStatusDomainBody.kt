package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to update the like status of a BralaVo thread.
 */
data class UpdateBralaVoThreadLikeStatusDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int,
    val isLiked: Boolean
)
