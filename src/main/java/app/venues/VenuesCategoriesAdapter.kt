/*
 * Backs the list of venue categories. Each row is inflated from item_venues_category and bound by
 * CategoryViewHolder with the shared event colours and click callback, and assigning itemList
 * refreshes the whole list.
 */
package app.venues

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import venuemodel.CategoryWithCount
import kotlin.properties.Delegates

class VenuesCategoriesAdapter(
    private val eventColors: EventColorsDomainModel,
    private val onCategoryClickListener: (CategoryWithCount) -> Unit
        ) : RecyclerView.Adapter<CategoryViewHolder>() {

    /**
     * Every assignment, even of an equal list, calls notifyDataSetChanged, so all rows rebind.
     */
    var itemList: List<CategoryWithCount> by Delegates.observable(listOf()) { _, _, _ -> notifyDataSetChanged() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_venues_category, parent, false)
    )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val eventVenueCategory = itemList[position]
        holder.onBind(eventVenueCategory, eventColors, onCategoryClickListener)
    }

    override fun getItemCount() = itemList.size
}
