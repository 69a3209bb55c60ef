/*
 * Shows resource categories as platform simple list rows, with the name in each row's text1 view.
 * Assigning items redraws the whole list, and a tap passes the bound category to the click
 * callback.
 */
package resources

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.resources.ResourceCategoryDomainModel

/**
 * The resource categories of a component, one row each with the category name; a tap hands the
 * category to [onClick].
 */
class ResourceCategoriesAdapter(
    private val onClick: (ResourceCategoryDomainModel) -> Unit
) : RecyclerView.Adapter<ResourceCategoriesAdapter.CategoryViewHolder>() {

    var items: List<ResourceCategoryDomainModel> = emptyList()
        set(value) {
            field = value
            // Signals a full data set change, so every visible row is rebound; no per-item diffing
            // is done.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = items[position]
        holder.name.text = category.name
        // The listener captures the category at bind time, so each rebind installs a fresh
        // listener for the row's current item.
        holder.itemView.setOnClickListener { onClick(category) }
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
    }
}
