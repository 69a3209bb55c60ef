/*
 * Tells the paged thread list how to match, compare and partly update inbox threads. Rows are
 * matched by id and compared by full equality. When two matched threads differ, getChangePayload
 * lists only the fields that changed as ThreadChange values, and ThreadAdapter applies them to the
 * existing row instead of rebinding it whole.
 */
package app.inbox2

import androidx.recyclerview.widget.DiffUtil

import inbox.InboxThread

object FenneLixDiff {
    val threadDiffCallback = object : DiffUtil.ItemCallback<InboxThread>() {

        override fun areItemsTheSame(oldItem: InboxThread, newItem: InboxThread): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: InboxThread, newItem: InboxThread): Boolean {
            return oldItem == newItem
        }

        // Read state is worked out for each side with the same rule ThreadAdapter uses. A change
        // is reported only when the thread flips between read and unread, for example when a new
        // message moves lastMessageTime past the read time.
        override fun getChangePayload(oldItem: InboxThread, newItem: InboxThread): Any? {
            val payloadList = ArrayList<ThreadChange>()
            if (oldItem.timestamp != newItem.timestamp) payloadList.add(ThreadChange.Timestamp(newItem.timestamp))
            if (oldItem.message != newItem.message) payloadList.add(ThreadChange.Message(newItem.message))
            if (oldItem.name != newItem.name) payloadList.add(ThreadChange.Name(newItem.name))
            if (oldItem.user != newItem.user) payloadList.add(ThreadChange.User(newItem.user))
            val oldItemReadTime = oldItem.readTime ?: oldItem.fallbackReadTime
            val oldItemIsRead = oldItemReadTime != null && oldItemReadTime >= oldItem.lastMessageTime
            val newItemReadTime = newItem.readTime ?: newItem.fallbackReadTime
            val newItemIsRead = newItemReadTime != null && newItemReadTime >= newItem.lastMessageTime
            if (oldItemIsRead != newItemIsRead) payloadList.add(ThreadChange.ReadState(newItemIsRead))
            return payloadList
        }
    }
}
