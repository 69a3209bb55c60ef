/*
 * Lists each change the screens receive through HomeViewModel's componentEvents stream. Being
 * sealed, it lets a when over it cover every case without an else branch. The two objects carry
 * nothing, while each data class holds componentId plus further ids, which data-class equality
 * compares in full.
 */
package app.component.events

sealed class ComponentEvent {
    /**
     * HomeViewModel emits this for any notification subtype pushed on the user channel.
     */
    object EmptyEvent : ComponentEvent()
    /**
     * Emitted once a new friend invitation has reloaded the invitations.
     */
    object ResetEvent : ComponentEvent()
    data class ComponentUpdated(val componentId: Int, val itemId: Int) : ComponentEvent()
    data class AlreNorUpdated(val componentId: Int, val sessionId: Int) : ComponentEvent()
    data class AlreNorDeleted(val componentId: Int, val sessionId: Int) : ComponentEvent()
    data class QuizzesUpdated(val componentId: Int) : ComponentEvent()
    data class QuizDeleted(val componentId: Int, val quizId: Int) : ComponentEvent()
    data class BralaVoChannelsUpdated(val componentId: Int) : ComponentEvent()
    data class BralaVoChannelDeleted(val componentId: Int, val channelId: Int) : ComponentEvent()
    data class BralaVoThreadsUpdated(val componentId: Int, val channelId: Int) : ComponentEvent()
    /**
     * The BralaVo events carry every id from component through channel and thread down to the item
     * they name.
     */
    data class BralaVoThreadDeleted(
        val componentId: Int,
        val channelId: Int,
        val threadId: Int
    ) : ComponentEvent()
    data class BralaVoCommentsUpdated(
        val componentId: Int,
        val channelId: Int,
        val threadId: Int
    ) : ComponentEvent()
    data class BralaVoCommentDeleted(
        val componentId: Int,
        val channelId: Int,
        val threadId: Int,
        val commentId: Int
    ) : ComponentEvent()
}
