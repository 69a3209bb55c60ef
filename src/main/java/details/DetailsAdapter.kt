/*
 * Turns a header into plain text rows, each shown in a stock single-line list item; setHeader
 * replaces every row and redraws the whole list.
 */
package details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import detailmodels.DetailModel

/**
 * Shows a details list's header: its title, then its description, one text row each.
 */
class DetailsAdapter : RecyclerView.Adapter<DetailsAdapter.RowHolder>() {

    private var rows: List<String> = emptyList()

    fun setHeader(header: DetailModel) {
        // A null title or description is dropped, so there are zero to two rows; with only a
        // description, it sits at position 0.
        rows = listOfNotNull(header.title, header.description)
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.text.text = rows[position]
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }
}
