package app.inbox.model

/**
 * The stored inbox message that a send is for, by its local id.
 */
data class InboxMessageArgument(
    @JvmField
    val messageId: Int
)
