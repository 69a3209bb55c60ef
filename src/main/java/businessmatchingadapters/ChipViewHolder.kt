/*
 * Draws the chips of the meeting grids in code. Each bind builds a new rounded drawable that uses
 * the event's primary colour for the border, for the fill when chosen, and for the text when not.
 * create inflates the shared chip layout, whose root is cast to TextView.
 */
package businessmatchingadapters

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

/**
 * One rounded cell of the meeting screen's grids: filled with the event's primary colour when it
 * is chosen, outlined in it otherwise.
 */
class ChipViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {

    fun bind(text: String, isSelected: Boolean, eventColors: EventColorsDomainModel, onClick: () -> Unit) {
        // parseColor throws IllegalArgumentException for a colour string it cannot read.
        val primaryColor = Color.parseColor(eventColors.primaryColor)
        val density = textView.resources.displayMetrics.density
        textView.text = text
        textView.background = GradientDrawable().apply {
            // A 4 dp radius and a 1 dp stroke are converted with the density; at density 2.0 that
            // gives 8 px and 2 px.
            cornerRadius = 4 * density
            setStroke((1 * density).toInt(), primaryColor)
            setColor(if (isSelected) primaryColor else Color.TRANSPARENT)
        }
        // Chosen text uses the secondary colour against the primary fill.
        textView.setTextColor(if (isSelected) Color.parseColor(eventColors.secondaryColor) else primaryColor)
        textView.setOnClickListener { onClick() }
    }

    companion object {
        fun create(parent: ViewGroup): ChipViewHolder = ChipViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_business_matching_chip, parent, false) as TextView
        )
    }
}
