package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to get a BralaVo thread.
 */
data class GetBralaVoThreadDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int
)
