/*
 * Holder for one partner row, keeping only the lateinit callbacks for whoever binds it and a view
 * type of 0.
 */
package app.partners.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import partnerlist.PartnerCallbacks

class PartnerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var callbacks: PartnerCallbacks

    companion object {
        const val viewType = 0
    }
}
