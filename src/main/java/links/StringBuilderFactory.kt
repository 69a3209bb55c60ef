package links

/**
 * Builds the deep link path of the feed wall that BralaVoFragment.handleDeepLinkPath reads:
 * events/{event}/components/{component}/{channel}[/threads/{thread}].
 */
object StringBuilderFactory {

    private const val FEED_WALL_COMPONENT = "feed_wall_component"

    /**
     * [byComponentType]: the component segment is the feed wall's type, which the screen looks
     * for, instead of [componentId]; without [threadId] the path ends at the channel.
     */
    fun build(eventId: Int, componentId: Int, channelId: Int, threadId: Int?, byComponentType: Boolean): String {
        val component = if (byComponentType) FEED_WALL_COMPONENT else componentId.toString()
        val path = StringBuilder("events/").append(eventId).append("/components/").append(component)
            .append('/').append(channelId)
        if (threadId != null) path.append("/threads/").append(threadId)
        return path.toString()
    }
}
