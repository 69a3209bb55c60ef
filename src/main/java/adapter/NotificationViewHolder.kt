package adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.notifications.NotificationDomainModel
import com.quaderel.sephora.R
import org.joda.time.DateTime

/**
 * A row of the notifications list: title, description and time. [notificationId] is the shown
 * notification's id, null while the row waits for its item.
 */
class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var notificationId: Int? = null

    /**
     * Notifications from the day of [nowMillis] show their time, older ones their date.
     */
    fun bind(
        notification: NotificationDomainModel?,
        nowMillis: Long,
        eventColors: EventColorsDomainModel?,
        onClick: (NotificationDomainModel) -> Unit
    ) {
        notificationId = notification?.id
        val title = itemView.findViewById<TextView>(R.id.item_notification_title_text_view)
        val description = itemView.findViewById<TextView>(R.id.item_notification_description_text_view)
        val time = itemView.findViewById<TextView>(R.id.item_notification_time_text_view)
        title.text = notification?.title
        description.text = notification?.description
        time.text = notification?.let {
            val created = DateTime(it.createdAt)
            if (created.toLocalDate() == DateTime(nowMillis).toLocalDate()) created.toString("HH:mm")
            else created.toString("d MMM")
        }
        eventColors?.let { time.setTextColor(Color.parseColor(it.accentColor)) }
        itemView.setOnClickListener { notification?.let(onClick) }
    }
}
