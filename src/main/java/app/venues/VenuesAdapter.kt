package app.venues

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.venues.model.VenueDomainModel
import com.quaderel.sephora.R
import venues.VenueItem
import kotlin.properties.Delegates

/**
 * The venues list under the venues map; a tap on a venue reports it to [onVenueClickListener].
 */
class VenuesAdapter(
    private val onVenueClickListener: (VenueDomainModel) -> Unit
) : RecyclerView.Adapter<VenueViewHolder>() {

    /**
     * Any assignment, even of an equal list, redraws every row because there is no diffing.
     */
    var currentItems: List<VenueItem> by Delegates.observable(listOf()) { _, _, _ -> notifyDataSetChanged() }

    /** The row of the venue with this id, -1 when it is not listed. */
    fun positionOf(venueId: Int) = currentItems.indexOfFirst { it.venue.id == venueId }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VenueViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_venue, parent, false)
    )

    override fun onBindViewHolder(holder: VenueViewHolder, position: Int) {
        holder.onBind(currentItems[position], onVenueClickListener)
    }

    override fun getItemCount() = currentItems.size
}
