package recyclerholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of an event ticket (item_search_event_ticket); the adapter binds its views.
 */
class RecyclerItemViewHolderSecond(view: View) : RecyclerView.ViewHolder(view)
