/*
 * Tells DiffUtil which ListItem entries are the same item and whether their contents changed:
 * headers match by value, rows by model id.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import items.ListItem

class ItemsDiffCallback(val oldItems: List<ListItem>, val newItems: List<ListItem>) : DiffUtil.Callback() {
    /**
     * Full equality decides whether a matched item needs rebinding.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem == newItem
    }

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // Items of different kinds never match, so a header replaced by a row counts as a removal
        // and an insertion.
        return if (oldItem is ListItem.Header && newItem is ListItem.Header) {
            oldItem.value == newItem.value
        } else if (oldItem is ListItem.Row && newItem is ListItem.Row) {
            oldItem.model.id == newItem.model.id
        } else false
    }
}
