package meetingholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An accepted meeting in my schedule; the adapter binds its views.
 */
class MySchedulePelraVanViewHolder(view: View) : RecyclerView.ViewHolder(view)
