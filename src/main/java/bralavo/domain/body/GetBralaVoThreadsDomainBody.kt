package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to get BralaVo threads.
 */
data class GetBralaVoThreadsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int
)
