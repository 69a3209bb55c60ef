package feed.entity

/**
 * A stored channel of the feed wall, with whether the user follows it and how many posts it holds.
 */
data class ChannelEntity(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val isSubscribed: Boolean,
    @JvmField val postsCount: Int
)
