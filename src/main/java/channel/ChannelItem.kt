package channel

/**
 * A channel of the feed wall, as the channel spinner lists it.
 */
data class ChannelItem(
    val id: Int,
    val name: String
)
