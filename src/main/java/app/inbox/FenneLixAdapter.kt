/*
 * Shows a paged inbox thread in a RecyclerView, laying out the current user's messages differently
 * from everyone else's. getItemViewType compares each message's user id with currentUserId, and
 * onCreateViewHolder inflates the matching layout and holder. The two-argument onBindViewHolder
 * fills the holder from the item, tinting sent bubbles with eventColors when they are given. When
 * FenneLixDiff supplies a change list as payload, the three-argument onBindViewHolder updates only
 * the changed fields instead. Clicks reach the screen through callbacks, which each full bind
 * hands to the holder.
 */
package app.inbox

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import views.ViewVisibility
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import inboxmodel.InboxMessage
import inboxmodel.InboxMessageItem
import androidx.paging.PagedListAdapter as PagedItemAdapter

class FenneLixAdapter(val callbacks: FenneLixCallbacks,
                         private val currentUserId: String,
                         val eventColors: EventColorsDomainModel?) :
    PagedItemAdapter<InboxMessageItem, InboxMessageViewHolder>(FenneLixDiff.DIFF_CALLBACK) {

    /**
     * The two view types; getItemViewType and onCreateViewHolder must agree on these values.
     */
    companion object {
        private const val sentView = 0
        private const val receiveView = 1
    }

    interface FenneLixCallbacks {
        fun onMessageClicked(message: InboxMessage)
        fun onPersonClicked(person: IPerson)
    }

    override fun getItemViewType(position: Int): Int {
        // A null item (a paging placeholder) or a message without a user gives a null id, which
        // differs from currentUserId, so it is laid out as received.
        return if (getItem(position)?.message?.user?.id != currentUserId) {
            receiveView
        } else {
            sentView
        }
    }

    override fun onBindViewHolder(holder: InboxMessageViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder
        // Check if current view holder is compatible with type holder (if it's someones or my message)

        if (payloads.isNotEmpty()) {
            // Every payload is applied. The cast assumes each is the change list built by
            // FenneLixDiff.
            val changes = payloads.flatMap { it as List<InboxMessageChange> }
            // Changes are applied in list order, which FenneLixDiff builds as timestamp, text,
            // user, state.
            for (change in changes) {
                when (change) {
                    is InboxMessageChange.Message -> viewHolder.setMessage(change.message)
                    is InboxMessageChange.Timestamp -> viewHolder.setTimestamp(change.timestamp)
                    is InboxMessageChange.User -> {
                        // Only received messages show a sender avatar, so a sent holder ignores
                        // user changes.
                        if (viewHolder is SomeoneMessageViewHolder) {
                            viewHolder.setUser(change.user)
                        }
                    }
                    is InboxMessageChange.State -> {
                        // Only sent messages show a delivery state, so a received holder ignores
                        // state changes.
                        if (viewHolder is MyMessageViewHolder) {
                            viewHolder.setState(change.state)
                        }
                    }
                }
            }
        }
        else {
            // An empty payload list means a full bind from the current item.
            onBindViewHolder(viewHolder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxMessageViewHolder {
        val viewHolder: InboxMessageViewHolder =
            when(viewType) {
                sentView -> {
                    val itemView = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_my_inbox_message,
                        parent,
                        false
                    )
                    MyMessageViewHolder(itemView)
                }
                receiveView -> {
                    val itemView = LayoutInflater.from(parent.context).inflate(
                        R.layout.item_someones_inbox_message,
                        parent,
                        false
                    )
                    SomeoneMessageViewHolder(itemView)
                }
                else -> {
                    // Reached only if getItemViewType returns a value other than the two
                    // constants.
                    throw IllegalStateException("Unknown view type in inbox thread!")
                }
            }
        return viewHolder
    }

   override fun onBindViewHolder(holder: InboxMessageViewHolder, position: Int) {
       // When the item is null, neither branch changes the holder, so it keeps whatever it showed
       // before.
       val item = getItem(position)
       if (holder is MyMessageViewHolder) {
           val viewHolder = holder
           val callbacks = callbacks
           val eventColors = eventColors
           item?.let {
               // Without eventColors the layout's own bubble and text colors stay;
               // Color.parseColor throws IllegalArgumentException for a color string it cannot
               // parse.
               eventColors?.let { eventColorsDomainModel ->
                   val backgroundColor = Color.parseColor(eventColorsDomainModel.accentColor)
                   val textColor = Color.parseColor(eventColorsDomainModel.textColor)
                   val backgroundView = viewHolder.itemView.findViewById<View>(R.id.my_message_background_view)
                   backgroundView.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                   viewHolder.itemView.findViewById<TextView>(R.id.my_message_text_view).setTextColor(textColor)
                   viewHolder.itemView.findViewById<TextView>(R.id.my_message_timestamp_text_view).setTextColor(textColor)
               }
               // The section label is shown only on items flagged showSection, but its text is set
               // either way.
               if (item.showSection) {
                   ViewVisibility.show(viewHolder.itemView.findViewById(R.id.my_message_section_text_view))
               } else {
                   ViewVisibility.hide(viewHolder.itemView.findViewById(R.id.my_message_section_text_view))
               }
               viewHolder.itemView.findViewById<TextView>(R.id.my_message_section_text_view).text = viewHolder.getRelativeDate(it.message.timestamp)
               // setState's NOT_SENT click listener reads message and callbacks, both lateinit, so
               // they are set here on each full bind with an item.
               viewHolder.message = it.message
               viewHolder.callbacks = callbacks
               viewHolder.itemView.findViewById<TextView>(R.id.my_message_text_view).text = it.message.text
               viewHolder.setTimestamp(it.message.timestamp)
               viewHolder.setState(it.message.state)
           }
       } else if (holder is SomeoneMessageViewHolder) {
           val viewHolder = holder
           val callbacks = callbacks
           item?.let {
               // setUser's avatar click listener reads this lateinit field, so it must be set
               // before any tap.
               viewHolder.callbacks = callbacks
               if (it.showSection) {
                   ViewVisibility.show(viewHolder.itemView.findViewById(R.id.someones_message_section_text_view))
               } else {
                   ViewVisibility.hide(viewHolder.itemView.findViewById(R.id.someones_message_section_text_view))
               }
               viewHolder.itemView.findViewById<TextView>(R.id.someones_message_section_text_view).text = viewHolder.getRelativeDate(it.message.timestamp)
               viewHolder.itemView.findViewById<TextView>(R.id.someones_message_text_view).text = it.message.text
               viewHolder.setTimestamp(it.message.timestamp)
               viewHolder.setUser(it.message.user)
           }
       }
   }
}
