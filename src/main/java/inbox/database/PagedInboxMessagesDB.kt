package inbox.database

/**
 * One page of messages, each paired with its sender, plus the isMore flag.
 */
data class PagedInboxMessagesDB(
    val messagesWithUsers: List<InboxMessageWithUserDB>,
    val isMore: Boolean,
)
