package app.navigation.actions

import androidx.navigation.NavDirections
import directions.InboxChatDirections

/**
 * Builds the directions to a chat thread.
 */
object ArgumentFormatter {

    /**
     * Opens the thread threadId (-1 for a new one with receiver) under the name displayName.
     * nameKey names the argument the name is sent under, which the chat screen reads as
     * "thread_name".
     */
    fun buildThreadDirections(
        displayName: String,
        nameKey: String,
        threadId: Int,
        title: String,
        receiver: String?
    ): NavDirections = InboxChatDirections(threadId, title, receiver)
}
