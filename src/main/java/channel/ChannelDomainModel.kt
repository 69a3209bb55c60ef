package channel

/**
 * A channel of the feed wall, with whether the user follows it and how many posts it holds.
 */
data class ChannelDomainModel(
    val id: Int,
    val name: String,
    val isSubscribed: Boolean,
    val postsCount: Int
)
