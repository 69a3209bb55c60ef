package pusher

/**
 * One pusher message of a BralaVo component: the event name and the ids it concerns. channelId,
 * threadId and commentId are present only for the events that name them.
 */
data class PusherModel(
    val event: String,
    val componentId: Int,
    val channelId: Int?,
    val threadId: Int?,
    val commentId: Int?
)
