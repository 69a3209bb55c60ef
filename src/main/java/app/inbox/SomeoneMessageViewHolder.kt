/*
 * Holder for messages from other users: it sets their text, time and sender avatar, and reports
 * avatar taps through callbacks, which the adapter must set before a tap.
 */
package app.inbox

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import app.time.DateUtils
import com.quaderel.app.ui.widget.person.AvatarView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

class SomeoneMessageViewHolder(
    view: View
) : InboxMessageViewHolder(view) {

    lateinit var callbacks: FenneLixAdapter.FenneLixCallbacks

    companion object {
        const val viewType = 0
    }

    override fun setMessage(message: String) {
        itemView.findViewById<TextView>(R.id.someones_message_text_view).text = message
    }

    override fun setTimestamp(timestamp: String) {
        val is24 = DateFormat.is24HourFormat(itemView.context)
        val formattedTimestamp = DateUtils.formatTime(timestamp, is24)
        itemView.findViewById<TextView>(R.id.someones_message_timestamp_text_view).text = formattedTimestamp
    }

    /**
     * Each call replaces the avatar's listener, so a tap reports the user passed last, including
     * after a payload update.
     */
    fun setUser(user: UserDomainModel) {
        itemView.findViewById<AvatarView>(R.id.someones_avatar_view).let {
            it.setPersonAvatar(user)
            it.setOnClickListener {
                callbacks.onPersonClicked(user)
            }
        }
    }
}
