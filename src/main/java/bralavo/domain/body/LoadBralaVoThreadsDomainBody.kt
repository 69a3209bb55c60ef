package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to load BralaVo threads.
 */
data class LoadBralaVoThreadsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val timestamp: Long?
)
