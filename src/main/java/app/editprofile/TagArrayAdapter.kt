/*
 * Drop-down adapter for tag suggestions, where each row shows the tag's name, its colour-tinted
 * chip, the event logo and the event name. Count, items and rows are read from displayedTags
 * rather than from the name list handed to ArrayAdapter. The filter swaps displayedTags for the
 * matching subset of allTags, which stays the full original list.
 */
package app.editprofile

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import com.quaderel.app.ui.widget.tag.MeetingTag
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso
import countries.ProfileTagWithEventDomainModel

class TagArrayAdapter(
    context: Context,
    private val itemLayoutResId: Int,
    tags: List<ProfileTagWithEventDomainModel>
) : ArrayAdapter<String>(
    context,
    0,
    tags.map { tagWithEvent -> tagWithEvent.tag.name }
) {

    // Public so that a click listener can map a drop-down position back to its tag and event.
    var displayedTags: List<ProfileTagWithEventDomainModel> = tags

    private val allTags = tags

    override fun getCount() = displayedTags.size

    override fun getItem(position: Int) = displayedTags[position].tag.name

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(
            itemLayoutResId,
            parent,
            false
        )

        val tagWithEvent = displayedTags[position]

        val tagItem = view.findViewById<MeetingTag>(R.id.item_tag)
        tagItem.text = tagWithEvent.tag.name
        // Color.parseColor throws IllegalArgumentException if the tag's colour string cannot be
        // parsed.
        tagItem.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor(tagWithEvent.tag.color)
        )
        // Turned off so the chip does not take the touch, leaving it to the drop-down row.
        tagItem.isClickable = false
        tagItem.isFocusable = false

        view.findViewById<ImageView>(R.id.item_tag_event_logo_image_view).clipToOutline = true
        // The placeholder drawable stands in while the logo loads, and again if the load fails.
        Picasso.get()
            .load(tagWithEvent.event.logo?.url)
            .placeholder(R.drawable.icon_event_logo_placeholder)
            .error(R.drawable.icon_event_logo_placeholder)
            .into(view.findViewById<ImageView>(R.id.item_tag_event_logo_image_view), null)

        view.findViewById<TextView>(R.id.item_tag_event_name_text_view).text =
            tagWithEvent.event.name

        return view
    }

    override fun getFilter() = tagFilter

    private val tagFilter = object : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()

            // Matching is a case-insensitive substring test on the tag name; for example, typing
            // "De" gives the pattern "de", which keeps "Design" and "Code". A null or empty
            // constraint brings back every tag.
            if (!constraint.isNullOrEmpty()) {
                val filterPattern = constraint.toString().toLowerCase()

                val filteredList = ArrayList<ProfileTagWithEventDomainModel>()
                for (tag in allTags) {
                    if (tag.tag.name.toLowerCase().contains(filterPattern)) {
                        filteredList.add(tag)
                    }
                }
                results.count = filteredList.size
                results.values = filteredList
            } else {
                results.count = allTags.size
                results.values = allTags
            }
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            if (results.values != null) {
                displayedTags = results.values as List<ProfileTagWithEventDomainModel>
            } else {
                displayedTags = emptyList()
            }

            // With no matches, the adapter reports itself invalidated instead of changed.
            if (results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }
}
