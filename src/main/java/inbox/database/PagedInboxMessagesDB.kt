package inbox.database

/**
 * One page of messages, each paired with its sender, plus the isMore flag.
 */
data class PagedInboxMessagesDB(
    val messagesWithUsers: List<InboxMessageWithUserDB>,
    val isMore: Boolean,
)
{
    /** The messages of the page, under the name the merged Java functions read. */
    @JvmField
    val messages: List<InboxMessageWithUserDB> = messagesWithUsers

    /** The page itself, as the merged Java functions hand it on with its newest message's time. */
    @JvmField
    val page: PagedInboxMessagesDB = this
}
