package inbox

import inboxmodel.InboxMessage

/**
 * One page of a thread's messages; [meta] tells whether it is the last page and where the next
 * one starts.
 */
data class InboxMessages(
    val messages: List<InboxMessage>,
    val meta: Meta
) {
    data class Meta(val pagination: Pagination?)

    data class Pagination(
        val isLast: Boolean,
        val nextCursor: Long?
    )
}
