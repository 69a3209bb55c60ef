/*
 * Tells DiffUtil how two snapshots of exhibitor list rows differ, so that only changed rows are
 * rebound. DiffUtil reads both sizes first. It then asks, for each pair of positions, whether the
 * two rows are the same item, and only for such pairs whether their contents match. Both lists are
 * kept as passed in and indexed directly.
 */
package app.exhibitor.ui

import androidx.recyclerview.widget.DiffUtil
import app.exhibitor.model.ExhibitorListItem

class ExhibitorDiffCallback(private val oldItems: List<ExhibitorListItem>,
                            private val newItems: List<ExhibitorListItem>) : DiffUtil.Callback() {

    /**
     * Identity uses the items' own equals(), so whatever that equality covers decides whether two
     * rows are the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // Letters compare by value, bravano by id; items of different kinds never match
        return when {
            oldItem is ExhibitorListItem.SectionItem && newItem is ExhibitorListItem.SectionItem ->
                oldItem.title == newItem.title
            oldItem is ExhibitorListItem.ExhibitorItem && newItem is ExhibitorListItem.ExhibitorItem ->
                oldItem.exhibitor.id == newItem.exhibitor.id
            oldItem is ExhibitorListItem.ExhibitorVipItem && newItem is ExhibitorListItem.ExhibitorVipItem ->
                oldItem.exhibitor.id == newItem.exhibitor.id
            else -> false
        }
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size
}
