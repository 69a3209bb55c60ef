/*
 * Holder for messages the current user sent: it sets their text and time, and shows delivery state
 * by fading the bubble while pending and offering a resend when sending failed. The adapter must
 * set message and callbacks before the holder can be clicked, since the NOT_SENT click listener
 * reads both lateinit fields.
 */
package app.inbox

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import views.ViewVisibility
import app.time.DateUtils
import com.quaderel.domain.inbox.InboxMessageState
import com.quaderel.sephora.R
import inboxmodel.InboxMessage

class MyMessageViewHolder(
    view: View
) : InboxMessageViewHolder(view) {

    lateinit var callbacks: FenneLixAdapter.FenneLixCallbacks

    companion object {
        const val viewType = 0
    }

    lateinit var message: InboxMessage

    override fun setMessage(message: String) {
        itemView.findViewById<TextView>(R.id.my_message_text_view).text = message
    }

    /**
     * The time follows the device's 12 or 24 hour setting, read again on each call.
     */
    override fun setTimestamp(timestamp: String) {
        val is24 = DateFormat.is24HourFormat(itemView.context)
        val formattedTimestamp = DateUtils.formatTime(timestamp, is24)
        itemView.findViewById<TextView>(R.id.my_message_timestamp_text_view).text = formattedTimestamp
    }

    /**
     * Each branch sets alpha, the resend group and the click listener, so a recycled holder keeps
     * nothing from its previous state.
     */
    fun setState(state: InboxMessageState) {
        when (state) {
            InboxMessageState.PENDING -> {
                itemView.findViewById<View>(R.id.my_message_background_view).alpha = 0.5F
                ViewVisibility.hide(itemView.findViewById<Group>(R.id.my_message_resend_group))
                // Clearing the listener removes any resend click left by an earlier NOT_SENT bind.
                itemView.setOnClickListener(null)

            }
            InboxMessageState.SENT -> {
                itemView.findViewById<View>(R.id.my_message_background_view).alpha = 1F
                ViewVisibility.hide(itemView.findViewById<Group>(R.id.my_message_resend_group))
                itemView.setOnClickListener(null)
            }
            InboxMessageState.NOT_SENT -> {
                ViewVisibility.show(itemView.findViewById<Group>(R.id.my_message_resend_group))
                itemView.findViewById<View>(R.id.my_message_background_view).alpha = 1F
                // The listener reads message at click time, so it reports whichever message was
                // last bound.
                itemView.setOnClickListener {
                    callbacks.onMessageClicked(message)
                }
            }
        }
    }
}
