package feedwallchannel

/**
 * A channel of the feed wall with the flag that marks the channel shown first.
 */
class BralaVoChannel(
    @JvmField val id: Int,
    @JvmField val selected: Boolean
)
