package app.venues

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ListClickHandler
import com.quaderel.domain.venues.model.VenueDomainModel
import com.quaderel.sephora.R
import venues.VenueItem

class VenueViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun onBind(item: VenueItem, onVenueClickListener: (VenueDomainModel) -> Unit) {
        // The listener is replaced on each bind so a recycled row reports its current venue.
        itemView.setOnClickListener(ListClickHandler(onVenueClickListener, item.venue, 11))
        // The venue of the clicked marker stands out from the others.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context,
            if (item is VenueItem.Selected) R.color.venue_item_selected_background else R.color.venue_item_unselected_background))
        itemView.findViewById<TextView>(R.id.item_venue_name_text_view).text = item.venue.name
        itemView.findViewById<TextView>(R.id.item_venue_address_text_view).text = item.venue.address
        // A distance of 1.234 km is shown as "1.2 km".
        itemView.findViewById<TextView>(R.id.item_venue_distance_text_view).text =
            itemView.context.getString(R.string.venues_map_distance, item.venue.distance)
    }
}
