/*
 * Tells the paging adapter how inbox items compare: which ones are the same message, when their
 * contents count as unchanged, and otherwise what changed. The differences are returned as
 * InboxMessageChange values that the adapter applies field by field.
 */
package app.inbox

import androidx.recyclerview.widget.DiffUtil
import inboxmodel.InboxMessageItem

object FenneLixDiff {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InboxMessageItem>() {

        override fun areItemsTheSame(oldItem: InboxMessageItem, newItem: InboxMessageItem) =
            oldItem.message == newItem.message

        // Only timestamps are compared; equal timestamps mean no rebind even when text, user or
        // state differ.
        override fun areContentsTheSame(
            oldItem: InboxMessageItem,
            newItem: InboxMessageItem
        ) = oldItem.message.timestamp == newItem.message.timestamp

        // Returns a list even when no field differs; the adapter then updates nothing for that
        // item.
        override fun getChangePayload(
            oldItem: InboxMessageItem,
            newItem: InboxMessageItem
        ): Any? {

            val changes = mutableListOf<InboxMessageChange>()

            val oldMessage = oldItem.message
            val newMessage = newItem.message

            if (oldMessage.timestamp != newMessage.timestamp) {
                changes.add(InboxMessageChange.Timestamp(newMessage.timestamp))
            }

            if (oldMessage.text != newMessage.text) {
                changes.add(InboxMessageChange.Message(newMessage.text))
            }

            if (oldMessage.user != newMessage.user) {
                changes.add(InboxMessageChange.User(
                    newMessage.user
                ))
            }

            if (oldMessage.state != newMessage.state) {
                changes.add(InboxMessageChange.State(
                    newMessage.state
                ))
            }

            return changes
        }
    }
}
