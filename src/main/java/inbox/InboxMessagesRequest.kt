package inbox

/**
 * The page of [threadId]'s messages older than [initialTimestamp] (null: the newest page).
 */
data class InboxMessagesRequest(
    val threadId: Int,
    val initialTimestamp: Long?
)
