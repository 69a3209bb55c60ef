package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to edit a BralaVo thread.
 */
data class EditBralaVoThreadDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int,
    val attachmentId: Int?,
    val message: String
)
