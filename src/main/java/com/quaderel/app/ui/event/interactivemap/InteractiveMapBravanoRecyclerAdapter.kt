package com.quaderel.app.ui.event.interactivemap

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.exhibitor.model.ExhibitorDomainModel
import app.exhibitor.model.ExhibitorListItem
import app.exhibitor.ui.ExhibitorViewHolder
import app.exhibitor.ui.VipExhibitorViewHolder
import com.quaderel.sephora.R
import sections.SectionViewHolder

/**
 * The exhibitors of the stand [locationId], in the map's bottom sheet: the same rows as the
 * exhibitor list (0 a section, 1 an exhibitor, 2 a VIP exhibitor), without event colours or video
 * calls. A tap hands the exhibitor to [onExhibitorClick].
 */
class InteractiveMapBravanoRecyclerAdapter(
    private val onExhibitorClick: (ExhibitorDomainModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The id of the location whose exhibitors are shown. */
    var locationId: Int = -1

    var bravano: List<ExhibitorListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = bravano.size

    override fun getItemViewType(position: Int): Int = bravano[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> SectionViewHolder(inflater.inflate(R.layout.item_section, parent, false))
            1 -> ExhibitorViewHolder(inflater.inflate(R.layout.item_exhibitor, parent, false))
            2 -> VipExhibitorViewHolder(inflater.inflate(R.layout.item_exhibitor_vip, parent, false))
            else -> throw IllegalArgumentException("Unknown type!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = bravano[position]) {
            is ExhibitorListItem.SectionItem -> (holder as SectionViewHolder).bind(item.title)
            is ExhibitorListItem.ExhibitorItem ->
                (holder as ExhibitorViewHolder).bind(item.exhibitor, null, false, onExhibitorClick)
            is ExhibitorListItem.ExhibitorVipItem ->
                (holder as VipExhibitorViewHolder).bind(item.exhibitor, null, false, onExhibitorClick)
        }
    }
}
