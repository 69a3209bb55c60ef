/*
 * Shows exhibitor rows, VIP exhibitor rows and section headers in one RecyclerView. Each item's
 * type picks the holder in onCreateViewHolder, and onBindViewHolder casts the item to the subclass
 * that holder expects. Assigning a new itemList runs a DiffUtil pass through ItemListProperty, and
 * only the changed rows are updated. Event colours, the showVip flag and the click callback are
 * the same for every exhibitor row.
 */
package com.quaderel.app.ui.event.bravano.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import sections.SectionViewHolder
import app.exhibitor.ui.ExhibitorDiffCallback
import app.exhibitor.ui.ExhibitorViewHolder
import app.exhibitor.ui.VipExhibitorViewHolder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.exhibitor.model.ExhibitorDomainModel
import app.exhibitor.model.ExhibitorListItem

class BravanoRecyclerAdapter(
    private val eventColors: EventColorsDomainModel,
    private val showVip: Boolean,
    private val onExhibitorClick: (ExhibitorDomainModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Dispatches the diff between the old and the new list to the adapter on every change.
    private class ItemListProperty(
        private val emptyItems: List<ExhibitorListItem>,
        initialValue: List<ExhibitorListItem>,
        private val adapter: BravanoRecyclerAdapter
    ) : ObservableProperty<List<ExhibitorListItem>>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ExhibitorListItem>,
            newValue: List<ExhibitorListItem>
        ) {
            val diffCallback = ExhibitorDiffCallback(
                oldItems = oldValue,
                newItems = newValue
            )
            // Passing true makes DiffUtil detect moved items, so reordered bravano animate as
            // moves, not as removal plus insertion.
            val diffResult = DiffUtil.calculateDiff(
                diffCallback,
                true
            )
            diffResult.dispatchUpdatesTo(adapter)
        }
    }

    /**
     * Starts empty. Only reassigning the property triggers the diff, so changing the contents of
     * the list already held skips afterChange and the adapter is never told.
     */
    var itemList: List<ExhibitorListItem> by ItemListProperty(
        emptyList(),
        emptyList(),
        this
    )

    override fun getItemCount() = itemList.size

    /**
     * The type chooses the holder. For example, an item of type 2 gets a VipExhibitorViewHolder
     * inflated from item_exhibitor_vip, and type 0 gets a section header.
     */
    override fun getItemViewType(position: Int): Int = itemList[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is ExhibitorViewHolder -> {
            // The cast holds only while each item's type agrees with its subclass. Otherwise it
            // throws ClassCastException.
            val item = itemList[position] as ExhibitorListItem.ExhibitorItem
            holder.bind(
                exhibitorItem = item.exhibitor,
                colorsEvent = eventColors,
                isVideoCallServiceActive = showVip,
                onExhibitorClicked = {
                    onExhibitorClick(it)
                }
            )
        }
        is VipExhibitorViewHolder -> {
            val item = itemList[position] as ExhibitorListItem.ExhibitorVipItem
            holder.bind(
                exhibitorItem = item.exhibitor,
                colorsEvent = eventColors,
                isVideoCallServiceActive = showVip,
                onExhibitorClicked = {
                    onExhibitorClick(it)
                }
            )
        }
        is SectionViewHolder -> {
            val item = itemList[position] as ExhibitorListItem.SectionItem
            holder.bind(item.title)
        }
        else -> {
            // no-op
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            ExhibitorViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_exhibitor,
                    parent,
                    false
                )
            )
        }
        0 -> {
            SectionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_section,
                    parent,
                    false
                )
            )
        }
        2 -> {
            VipExhibitorViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_exhibitor_vip,
                    parent,
                    false
                )
            )
        }
        else -> throw IllegalArgumentException("Unknown type!")
    }
}
