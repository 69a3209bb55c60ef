package inboxmodel

import com.quaderel.domain.inbox.InboxMessageState
import com.quaderel.domain.user.UserDomainModel

/**
 * One message of an inbox thread: its [text], when it was written ([timestamp], as the server
 * sends it), its author and whether it has been sent ([state]).
 */
data class InboxMessage(
    val id: Int,
    val text: String,
    val tempId: String?,
    val timestamp: String,
    val user: UserDomainModel,
    val state: InboxMessageState
)
