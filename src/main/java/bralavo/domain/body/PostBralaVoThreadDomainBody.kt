package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to post a BralaVo thread.
 */
data class PostBralaVoThreadDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val attachmentId: Int?,
    val message: String
)
