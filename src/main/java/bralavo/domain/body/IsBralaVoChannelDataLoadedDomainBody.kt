package bralavo.domain.body

/**
 * Domain data request model with all required data necessary to check if certain BralaVo channel data is loaded.
 *
 * @property [channelId] the id of the channel we want to check.
 */
data class IsBralaVoChannelDataLoadedDomainBody(
    val channelId: Int
)
