/*
 * Fills one row of the venue category list. onBind sends clicks to the given callback, tints the
 * pin with the event's primary colour, and writes the category name and its venue count.
 */
package app.venues

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import venuemodel.CategoryWithCount

class CategoryViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    companion object {

        const val DEFAULT_VIEW_TYPE = 0

    }

    fun onBind(
        categoryWithCount: CategoryWithCount,
        eventColors: EventColorsDomainModel,
        onCategoryClickListener: (CategoryWithCount) -> Unit
    ) {
        itemView.setOnClickListener { onCategoryClickListener(categoryWithCount) }
        // Clipping to the outline keeps children inside the background's shape.
        itemView.findViewById<ConstraintLayout>(R.id.item_venues_category_background_constraint_layout)
            .clipToOutline = true
        // Color.parseColor throws IllegalArgumentException if primaryColor isn't a colour string
        // it can parse.
        itemView.findViewById<ImageView>(R.id.item_venuses_category_pin_image_view)
            .imageTintList = ColorStateList.valueOf(Color.parseColor(eventColors.primaryColor))
        itemView.findViewById<TextView>(R.id.item_venues_category_name_text_view)
            .text = categoryWithCount.category.name
        // A count of 12 is shown as "(12)".
        itemView.findViewById<TextView>(R.id.item_venues_category_venues_count_text_view)
            .text = "(${categoryWithCount.count})"
    }

}
