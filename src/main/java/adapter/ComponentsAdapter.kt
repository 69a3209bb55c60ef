/*
 * Shows components as tappable labels. The screen assigns items, which redraws the list, and each
 * bound row sends a tap on its label to the callback with that row's component.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R

/**
 * One row per component, showing its label; a tap hands the component to [onClick].
 */
class ComponentsAdapter(
    private val onClick: (ComponentDomainModel) -> Unit
) : RecyclerView.Adapter<ComponentsAdapter.ComponentViewHolder>() {

    var items: List<ComponentDomainModel> = emptyList()
        set(value) {
            // Every assignment redraws the whole list without diffing, so even an equal list
            // rebinds every row.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder =
        ComponentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_sheet_component, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        val component = items[position]
        holder.label.text = component.label
        // The listener is set again on every bind, so a recycled row reports the component now
        // bound to it and not the one it showed before.
        holder.label.setOnClickListener { onClick(component) }
    }

    override fun getItemCount(): Int = items.size

    class ComponentViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
