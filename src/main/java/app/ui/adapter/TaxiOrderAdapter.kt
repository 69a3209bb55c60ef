/*
 * Shows taxi orders in a RecyclerView, one item_taxi_order row per ListItemModel with destination,
 * pickup location, formatted time and status. ListAdapter diffs each submitted list with
 * itemCallback. An open order's cancel button hands the item to the host's CancelListener, while a
 * cancelled row gets a status text and no listener.
 */
package app.ui.adapter

import android.graphics.Color
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.time.DateUtils
import com.google.android.material.button.MaterialButton
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import orders.ListItemModel
import android.view.ViewGroup

class TaxiOrderAdapter constructor(val _hostCallbacks: CancelListener,
                                   model: EventColorsDomainModel?) :
    ListAdapter<ListItemModel, TaxiOrderViewHolder>(itemCallback) {

    interface CancelListener {
        fun onCancelRequested(item: ListItemModel)
    }

    companion object {
        /**
         * Rows match by id, and a matched row is rebound only when isCancelled changes, so an edit
         * to destination, pickup or time alone keeps the row's old text.
         */
        val itemCallback: DiffUtil.ItemCallback<ListItemModel> = object : DiffUtil.ItemCallback<ListItemModel>() {
            override fun areItemsTheSame(oldItem: ListItemModel, newItem: ListItemModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ListItemModel, newItem: ListItemModel): Boolean {
                return oldItem.isCancelled == newItem.isCancelled
            }
        }
    }

    /**
     * Payloads are ignored, so every partial update does a full bind.
     */
    override fun onBindViewHolder(holder: TaxiOrderViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaxiOrderViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_taxi_order, parent, false)
        return TaxiOrderViewHolder(v)
    }

    override fun onBindViewHolder(holder: TaxiOrderViewHolder, position: Int) {
        val item = getItem(position)
        // A null item leaves the row's views as the last bind set them.
        if(item != null) {
            // The string resources are format patterns that format fills with the destination and
            // the pickup location.
            holder.itemView.findViewById<TextView>(R.id.item_taxi_order_title).text =
                holder.itemView.context.getString(R.string.taxi_destination).format(item.destination)
            holder.itemView.findViewById<TextView>(R.id.item_taxi_order_subtitle).text =
                holder.itemView.context.getString(R.string.taxi_pickup_location).format(item.pickupLocation)
            if (item.isCancelled) {
                val statusView =
                    holder.itemView.findViewById<TextView>(R.id.item_taxi_order_status_text_view)
                statusView.text = statusView.context.getString(R.string.taxi_cancelled)
                statusView.setTextColor(Color.parseColor("#FF3247"))
                // A recycled row may still hold an open order's listener.
                holder.itemView.findViewById<MaterialButton>(R.id.item_taxi_order_cancel_button)
                    .setOnClickListener(null)
            } else {
                // The listener captures this bind's item, so a tap cancels the order the row
                // currently shows.
                holder.itemView.findViewById<MaterialButton>(R.id.item_taxi_order_cancel_button)
                    .setOnClickListener { _hostCallbacks.onCancelRequested(item) }
                // A recycled row may still show a cancelled order's status.
                holder.itemView.findViewById<TextView>(R.id.item_taxi_order_status_text_view).text = ""
            }

            // The time follows the device's 12- or 24-hour setting, which is read again on each
            // bind.
            val dateTimeView = holder.itemView.findViewById<TextView>(R.id.item_taxi_order_time_text_view)
            dateTimeView.text = DateUtils.formatDate(
                item.dateIsoString,
                DateFormat.is24HourFormat(holder.itemView.context)
            )
        }
    }
}
