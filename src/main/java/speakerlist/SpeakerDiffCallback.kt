package speakerlist

import androidx.recyclerview.widget.DiffUtil
import speakeritems.SpeakerListItem

/**
 * Compares two snapshots of the sectioned speakers list for DiffUtil: sections by title, speakers
 * by id; an item counts as unchanged only when it is equal.
 */
class SpeakerDiffCallback(
    private val oldItems: List<SpeakerListItem>,
    private val newItems: List<SpeakerListItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            oldItem is SpeakerListItem.Section && newItem is SpeakerListItem.Section ->
                oldItem.title == newItem.title
            oldItem is SpeakerListItem.Speaker && newItem is SpeakerListItem.Speaker ->
                oldItem.speaker?.id == newItem.speaker?.id
            else -> false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size
}
