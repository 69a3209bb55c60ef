package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of TaxiOrderAdapter (item_taxi_order); the adapter binds its views.
 */
class TaxiOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /** The holder's view type; the merged click handlers read it. */
        const val viewType = 0
    }
}
