/*
 * Shows a list of components as plain text rows built in code, with no layout file. The row whose
 * component id equals selectedId takes mainColor and every other row takes textColor; a tap
 * reports the component and its label.
 */
package com.quaderel.app.menu

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * The event's components in the side menu, one row each showing its label; the selected one is
 * drawn in the event's main colour.
 */
class SideMenuAdapter(
    private val onComponentClicked: (ComponentDomainModel, String) -> Unit
) : RecyclerView.Adapter<SideMenuAdapter.ComponentViewHolder>() {

    private var items: List<ComponentDomainModel> = emptyList()

    /**
     * Setting it redraws every row, so both the old and the new selection recolour; an id that no
     * item has leaves all rows in textColor.
     */
    var selectedId: Int? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Read only when a row binds, so setting it alone redraws nothing; set both colours before
     * updateItems.
     */
    var mainColor: Int = Color.BLACK

    var textColor: Int = Color.BLACK

    fun updateItems(newItems: List<ComponentDomainModel>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder {
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // 16 dp converted to pixels and truncated: at density 2.0 this is 32 px.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return ComponentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ComponentViewHolder, position: Int) {
        val component = items[position]
        holder.label.text = component.label
        holder.label.setTextColor(if (component.id == selectedId) mainColor else textColor)
        holder.label.setOnClickListener { onComponentClicked(component, component.label) }
    }

    class ComponentViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
