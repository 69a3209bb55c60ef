/*
 * A plain RecyclerView holder for a tag row that keeps only the item view.
 */
package tagpicker

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class TagViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView)
