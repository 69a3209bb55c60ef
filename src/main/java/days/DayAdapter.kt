/*
 * Turns DayItem values into day tiles in a RecyclerView. The diff callback decides which tiles to
 * rebind, each holder fills its text, colours and click handling, and then the adapter picks the
 * background from the item's selection kind.
 */
package days

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pelravan.PelraVanDay
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import util.dpToPx

/**
 * Shows the days, drawing selected ones with an outline in the primary colour. Clicks report the
 * PelraVanDay.
 */
class DayAdapter(
  private val eventColors: EventColorsDomainModel,
  private val onClickListener: (PelraVanDay) -> Unit)
  : ListAdapter<DayItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

  companion object {
    /**
     * Contents compare only the selection kind. If day 5 goes from Day to SelectedDay, it is the
     * same item (same id) but gets rebound. Other field changes with the same selection kind are
     * not rebound.
     */
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DayItem>() {

      // Both items are selected days or both are unselected days
      override fun areContentsTheSame(oldItem: DayItem, newItem: DayItem) =
          (oldItem is DayItem.SelectedDay && newItem is DayItem.SelectedDay)
              || (oldItem is DayItem.Day && newItem is DayItem.Day)

      // Both items refer to the same day
      override fun areItemsTheSame(oldItem: DayItem, newItem: DayItem) =
          oldItem.day.id == newItem.day.id
    }
  }

  /**
   * Every position inflates the same item_day layout, because no view type is distinguished.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val dayView = LayoutInflater.from(parent.context).inflate(R.layout.item_day, parent, false)
    return DayViewHolder(dayView)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = getItem(position)

    when (item) {
      is DayItem.SelectedDay -> {
        val day = item.day
        val eventColors = eventColors
        val onClickListener = onClickListener
        holder.itemView.apply {
          (holder as DayViewHolder).bind(day, eventColors, onClickListener)

          // Color.parseColor throws IllegalArgumentException if primaryColor is not a parsable
          // colour string.
          val colorPrimary = Color.parseColor(eventColors.primaryColor)
          // The background must be set before the stroke, because the cast below reads it back as
          // a GradientDrawable.
          setBackgroundResource(R.drawable.background_item_day_selected)
          (background as GradientDrawable).setStroke(
            1.dpToPx,
            ColorStateList.valueOf(colorPrimary)
          )
        }
      }
      is DayItem.Day -> {
        val day = item.day
        val eventColors = eventColors
        val onClickListener = onClickListener
        holder.itemView.apply {
          (holder as DayViewHolder).bind(day, eventColors, onClickListener)
          // Holders are recycled, so without this reset a tile reused from a selected day would
          // keep its outline.
          setBackgroundResource(R.drawable.background_item_day)
        }
      }
    }
  }
}
