package contacts

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A contact row of [ContactAdapter]. */
class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        /** The holder's view type; the merged click handlers read it. */
        const val viewType = 0
    }
}
