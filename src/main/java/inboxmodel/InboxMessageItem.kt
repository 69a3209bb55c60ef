package inboxmodel

/**
 * A row of the thread screen: the [message], and whether a date header is shown above it.
 */
data class InboxMessageItem(
    val message: InboxMessage,
    val showSection: Boolean
)
