/*
 * Lists a day's time slots as chips. The chosen state lives in each item, either
 * TimeSlotItem.Selected or not, so a tap only reports the slot. The caller moves the selection by
 * submitting a new list.
 */
package businessmatchingadapters

import android.text.format.DateFormat
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.time.DateUtils
import com.quaderel.domain.event.model.EventColorsDomainModel
import pelravan.PelraVanTimeSlotDomainModel
import timeslots.TimeSlotItem

/**
 * The time slots of a day as a grid of time ranges in the event's time zone; the chosen one is
 * filled in, and a tap hands the slot to [onTimeSlotClick].
 */
class TimeSlotsAdapter(
    private val eventColors: EventColorsDomainModel,
    private val eventTimezone: String,
    private val onTimeSlotClick: (PelraVanTimeSlotDomainModel) -> Unit
) : ListAdapter<TimeSlotItem, ChipViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder = ChipViewHolder.create(parent)

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val item = getItem(position)
        // Read on every bind, so the text follows the device's 12/24-hour setting. DateUtils
        // formats the range in eventTimezone, not the device's zone.
        val is24HourFormat = DateFormat.is24HourFormat(holder.textView.context)
        holder.bind(
            DateUtils.formatTimeRange(item.slot.startTimestamp, item.slot.endTimestamp, is24HourFormat, eventTimezone),
            item is TimeSlotItem.Selected,
            eventColors
        ) { onTimeSlotClick(item.slot) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TimeSlotItem>() {
            // The same slot means the same item, so a slot that changes selection is updated in
            // place rather than moved.
            override fun areItemsTheSame(oldItem: TimeSlotItem, newItem: TimeSlotItem): Boolean =
                oldItem.slot == newItem.slot

            // Contents differ only when the class differs. For example, the same slot going from
            // unselected to Selected is rebound, and that is how a selection change reaches the
            // chip.
            override fun areContentsTheSame(oldItem: TimeSlotItem, newItem: TimeSlotItem): Boolean =
                oldItem.javaClass == newItem.javaClass
        }
    }
}
