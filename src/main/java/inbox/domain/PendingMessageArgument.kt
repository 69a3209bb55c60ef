package inbox.domain

/**
 * An outgoing inbox message, kept as a pending row until the server answers. The fields carry the
 * names app/inbox3/PendingMessageHandler reads; it stores them, in this order, as the pending
 * row's id, message, tempId, createdAt and threadId (see InboxMessageDB).
 */
data class PendingMessageArgument(
    @JvmField val threadId: Int,
    @JvmField val uuid: String,
    @JvmField val message: String?,
    @JvmField val type: String,
    @JvmField val recipientId: Int,
)
