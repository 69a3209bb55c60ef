/*
 * Plain RecyclerView holder that only wraps its row view; it keeps no view references or state.
 */
package sessions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SessionViewHolder2(view: View) : RecyclerView.ViewHolder(view)
