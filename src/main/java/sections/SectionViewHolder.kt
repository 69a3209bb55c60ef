package sections

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.sephora.R

/**
 * A section header row of a list (layout item_section): shows the section's title.
 */
class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(title: String) {
        itemView.findViewById<TextView>(R.id.section_title_text_view).text = title
    }
}
