package meetings

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A meeting row of the business matching lists. */
class BusinessMatchingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        /** The holder's view type; the merged click handlers read it. */
        const val viewType = 0
    }
}
