/*
 * Holds one inbox row and updates its name, avatar, timestamp and read styling through separate
 * methods, so the adapter can rebind single fields. Views are looked up by id on each call. The
 * thread property must be set by a full bind before bindName is used.
 */
package app.inbox2

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.time.DateUtils
import app.time.RelativeTime

import com.quaderel.app.ui.widget.person.AvatarView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

import inbox.InboxThread

class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val viewType: Int = 0
    }

    /**
     * ThreadAdapter sets this on every full bind; reading it before then throws, because it is
     * lateinit.
     */
    lateinit var thread: InboxThread

    fun bindName(name: String?) {
        // Falls back to the thread user's full name, or a placeholder when the user was deleted
        val binding = name ?: thread.user?.let { "${it.firstName} ${it.lastName}" }
            ?: itemView.context.getString(R.string.inbox_deleted_user)
        itemView.findViewById<TextView>(R.id.item_inbox_thread_name_text_view).text = binding
    }

    fun bindTimestamp(timestamp: String) {
        val formattedTimestamp = formatTimestamp(timestamp)
        itemView.findViewById<TextView>(R.id.item_inbox_thread_timestamp_text_view)
            .text = formattedTimestamp
    }


    /**
     * Parses the string with DateUtils and turns the relative time into text. Recent times become
     * just-now, minute or hour strings, and older ones use the date text that DateUtils has
     * already formatted.
     */
    fun formatTimestamp(timestamp: String?): String {
        val relativeTimestamp = DateUtils.toRelativeTime(DateUtils.parse(timestamp))
        return when (relativeTimestamp) {
            is RelativeTime.JustNow -> itemView.context.resources.getString(R.string.time_just_now_uppercase)
            is RelativeTime.MinutesAgo -> String.format(
                itemView.context.resources.getString(R.string.time_duration_minutes),
                relativeTimestamp.minutes
            )
            is RelativeTime.HoursAgo -> String.format(itemView.context.getString(R.string.time_duration_hours, relativeTimestamp.hours))
            is RelativeTime.Formatted -> relativeTimestamp.formattedDate
        }
    }

    /**
     * Unread threads show the name and the last message in bold. Both views are set in either
     * branch, so a recycled row never keeps the other style.
     */
    fun bindReadState(isRead: Boolean) {
        itemView.apply {
            if (!isRead) {
                findViewById<TextView>(R.id.item_inbox_thread_name_text_view).typeface = Typeface.DEFAULT_BOLD
                findViewById<TextView>(R.id.item_inbox_thread_last_message_text_view).typeface = Typeface.DEFAULT_BOLD
            } else {
                findViewById<TextView>(R.id.item_inbox_thread_name_text_view).typeface = Typeface.DEFAULT
                findViewById<TextView>(R.id.item_inbox_thread_last_message_text_view).typeface = Typeface.DEFAULT
            }
        }
    }

    fun bindAvatar(model: UserDomainModel?) {
        if (model != null) {
            itemView.findViewById<AvatarView>(R.id.item_inbox_thread_avatar_view).setPersonAvatar(model)
        } else {
            // With no user, the avatar gets blank initials instead of a person's picture.
            itemView.findViewById<AvatarView>(R.id.item_inbox_thread_avatar_view).setInitials(" ", " ")
        }
    }
}
