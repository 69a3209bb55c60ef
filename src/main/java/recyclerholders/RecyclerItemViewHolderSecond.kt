package recyclerholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of an event ticket (item_search_event_ticket); the adapter binds its views.
 */
class RecyclerItemViewHolderSecond(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /** The holder's view type; the merged click handlers read it. */
        const val viewType = 0
    }
}
