package app.domain.component

/**
 * The components stored under the channel id.
 */
data class ChannelRequest(
    val id: Int
)
