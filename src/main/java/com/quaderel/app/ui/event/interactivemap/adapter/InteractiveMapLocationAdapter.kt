/*
 * Shows map locations as rows of names. Assigning items replaces the whole list and rebinds every
 * row. Each row's tap passes its own location to the callback given at construction.
 */
package com.quaderel.app.ui.event.interactivemap.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.sephora.R
import iq.InteractiveMapLocation

/**
 * Lists map locations (stands) by name; a tap hands the location to onLocationClick.
 */
class InteractiveMapLocationAdapter(
    private val onLocationClick: (InteractiveMapLocation) -> Unit
) : RecyclerView.Adapter<InteractiveMapLocationAdapter.LocationViewHolder>() {

    var items: List<InteractiveMapLocation> = emptyList()
        set(value) {
            field = value
            // notifyDataSetChanged redraws every row, since no diff is computed between the old
            // and the new list.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LocationViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_interactive_map_location, parent, false)
    )

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.bind(items[position], onLocationClick)
    }

    class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(location: InteractiveMapLocation, onLocationClick: (InteractiveMapLocation) -> Unit) {
            itemView.findViewById<TextView>(R.id.item_interactive_map_location_name_text_view).text = location.name
            // The listener is reset on each bind, so a recycled row reports the location it now
            // shows.
            itemView.setOnClickListener { onLocationClick(location) }
        }
    }
}
