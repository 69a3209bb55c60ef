/*
 * Feeds paged notifications to a RecyclerView. PagedListAdapter compares each new paged list with
 * DIFF_CALLBACK, and every row is bound through NotificationViewHolder with the screen's opening
 * time, the event colours and the click callback.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.notifications.NotificationDomainModel
import com.quaderel.sephora.R

/**
 * The paged notifications; a tap on a row hands its notification to [onNotificationClicked].
 * Times are shown relative to [creationTimeMillis], when the screen was opened.
 */
class NotificationsAdapter(
    private val creationTimeMillis: Long,
    private val eventColors: EventColorsDomainModel?,
    private val onNotificationClicked: (NotificationDomainModel) -> Unit
) : PagedListAdapter<NotificationDomainModel, NotificationViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotificationDomainModel>() {
            // Two rows are the same notification when their ids match; their contents are compared
            // with equals, so a change to any field rebinds the row.
            override fun areItemsTheSame(oldItem: NotificationDomainModel, newItem: NotificationDomainModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: NotificationDomainModel, newItem: NotificationDomainModel) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
        NotificationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false)
        )

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet; the holder then shows
        // empty texts and ignores taps until the item arrives.
        holder.bind(getItem(position), creationTimeMillis, eventColors, onNotificationClicked)
    }
}
