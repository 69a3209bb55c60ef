/*
 * Shows audio-visual categories as rows with a name and an icon tinted in the event's primary
 * color. Assigning categories replaces the whole list and redraws every row. Each row's tap passes
 * its category to the listener.
 */
package com.quaderel.app.ui.event.jalvetec

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import items.AudioVisualCategoryItem
import kotlin.properties.Delegates

/**
 * The categories of the audio-visual component; a tap on a row hands its category to the listener.
 */
class JalveTecAdapter(
    private val colors: EventColorsDomainModel,
    private val listener: (AudioVisualCategoryItem) -> Unit
) : RecyclerView.Adapter<JalveTecAdapter.CategoryViewHolder>() {

    /**
     * The observable delegate calls notifyDataSetChanged after every assignment, even when the new
     * list equals the old one.
     */
    var categories by Delegates.observable(emptyList<AudioVisualCategoryItem>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_audio_visual_category, parent, false)
        )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.itemView.apply {
            findViewById<TextView>(R.id.item_audio_visual_category_name_text_view).text = category.name
            // SRC_IN keeps the icon's shape and replaces its colors with primaryColor. parseColor
            // throws on an invalid color string.
            findViewById<ImageView>(R.id.item_audio_visual_category_image_view).setColorFilter(
                Color.parseColor(colors.primaryColor),
                PorterDuff.Mode.SRC_IN
            )
            // Set on every bind, so a recycled row reports its current category.
            setOnClickListener { listener(category) }
        }
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
