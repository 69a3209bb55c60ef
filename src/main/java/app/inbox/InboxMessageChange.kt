/*
 * One changed field of an inbox message with its new value; FenneLixDiff creates these and
 * FenneLixAdapter applies each through the view holder.
 */
package app.inbox

import com.quaderel.domain.inbox.InboxMessageState
import com.quaderel.domain.user.UserDomainModel

sealed class InboxMessageChange {
    data class Message(
        val message: String
    ) : InboxMessageChange()

    data class Timestamp(
        val timestamp: String
    ) : InboxMessageChange()

    data class User(
        val user: UserDomainModel
    ) : InboxMessageChange()

    data class State(
        val state: InboxMessageState
    ) : InboxMessageChange()
}
