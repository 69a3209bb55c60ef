/*
 * Binds pages of inbox threads to rows and passes a tapped row's thread to the callback given at
 * construction. A full bind fills every field from the thread. When DiffUtil supplies payloads,
 * only the listed ThreadChange fields are updated, through the same ThreadViewHolder helpers, so
 * the two paths must stay in step.
 */
package app.inbox2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedListAdapter

import com.quaderel.sephora.R

import inbox.InboxThread

class ThreadAdapter(
    private val onThreadClickListener: (InboxThread) -> Unit
) : PagedListAdapter<InboxThread, ThreadViewHolder>(FenneLixDiff.threadDiffCallback) {

    /**
     * Payloads are non-empty only for a matched item whose contents changed. Several payload lists
     * can be queued before one bind, so all of them are flattened and applied in order.
     */
    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            payloads.isNotEmpty() -> {
                // The payload is the ThreadChange list from FenneLixDiff.getChangePayload, so
                // an empty list rebinds nothing.
                val itemPayloads = payloads.flatMap { it as List<ThreadChange> }
                itemPayloads.forEach { change ->
                    when (change) {
                        is ThreadChange.Timestamp -> holder.bindTimestamp(change.timestamp)
                        is ThreadChange.ReadState -> holder.bindReadState(change.isRead)
                        is ThreadChange.Message -> holder.itemView.findViewById<TextView>(R.id.item_inbox_thread_last_message_text_view)
                            .text = change.message
                        is ThreadChange.User -> holder.bindAvatar(change.user)
                        is ThreadChange.Name -> holder.bindName(change.name)
                    }
                }
            }
            else -> onBindViewHolder(holder, position)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder = ThreadViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_inbox_thread, parent, false)
    )

    /**
     * When getItem returns null, as for a placeholder that paging has not loaded yet, this method
     * binds nothing for that position.
     */
    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        val thread = getItem(position)
        val callback = onThreadClickListener
        with(holder.itemView) {
            if (thread != null) {
                // This must be assigned before bindName runs, because bindName reads the thread's
                // user when the name is null.
                holder.thread = thread
                // The listener captures this thread, so a later full bind of the recycled holder
                // replaces it with the new item.
                setOnClickListener { callback(thread) }
                holder.bindAvatar(thread.user)
                holder.bindName(thread.name)
                holder.itemView.findViewById<TextView>(R.id.item_inbox_thread_last_message_text_view)
                    .text = thread.message
                holder.bindTimestamp(thread.timestamp)
                findViewById<TextView>(R.id.item_inbox_thread_timestamp_text_view).text =
                    holder.formatTimestamp(thread.timestamp)

                // A thread is read when its read time is not before the last message time
                val threadReadTime = thread.readTime ?: thread.fallbackReadTime
                val threadIsRead = threadReadTime != null && threadReadTime >= thread.lastMessageTime
                holder.bindReadState(threadIsRead)
            }
        }
    }
}
