package recyclerholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of an agenda session ticket (item_search_agenda_session_ticket); the adapter binds its views.
 */
class RecyclerItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
