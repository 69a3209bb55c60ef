/*
 * Shows place tags as chips through ChipViewHolder. The one chosen tag lives in selectedId on the
 * adapter, not in the items, so DiffUtil never sees a change of selection.
 */
package businessmatchingadapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel

/**
 * The place tags of a free meeting as a grid of names; a tap marks the tag as chosen and hands it
 * to [onPlaceClick].
 */
class PlaceTagsAdapter(
    private val eventColors: EventColorsDomainModel,
    private val onPlaceClick: (PelraVanPlaceTagDomainModel) -> Unit
) : ListAdapter<PelraVanPlaceTagDomainModel, ChipViewHolder>(DIFF) {

    /**
     * Null until the first tap, so no chip starts chosen. It survives submitList, so a new list
     * still marks the tag with the same id.
     */
    private var selectedId: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder = ChipViewHolder.create(parent)

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val place = getItem(position)
        holder.bind(place.name, place.id == selectedId, eventColors) {
            selectedId = place.id
            // A full rebind is needed because the previously chosen chip must be redrawn too, and
            // the diff cannot detect the change.
            notifyDataSetChanged()
            onPlaceClick(place)
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<PelraVanPlaceTagDomainModel>() {
            override fun areItemsTheSame(oldItem: PelraVanPlaceTagDomainModel, newItem: PelraVanPlaceTagDomainModel): Boolean =
                oldItem.id == newItem.id

            // Uses the model's equals, so a tag with the same id but a changed name is rebound.
            override fun areContentsTheSame(oldItem: PelraVanPlaceTagDomainModel, newItem: PelraVanPlaceTagDomainModel): Boolean =
                oldItem == newItem
        }
    }
}
