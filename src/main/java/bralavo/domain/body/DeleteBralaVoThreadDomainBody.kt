package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to delete a BralaVo thread.
 */
data class DeleteBralaVoThreadDomainBody(
    val eventId: Int,
    val componentID: Int,
    val channelId: Int,
    val threadId: Int
)
