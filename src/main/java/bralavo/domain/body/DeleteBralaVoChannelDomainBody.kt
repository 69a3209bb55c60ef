package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to delete a BralaVo channel.
 *
 * @property [channelId] the id of the channel we want to delete.
 */
data class DeleteBralaVoChannelDomainBody(
    val channelId: Int
)
