/*
 * Fills one day tile from a PelraVanDay. DateUtils supplies the day name, day number and month
 * label, the event's primary and secondary colours tint the ripple and month label, and a click
 * reports the bound day.
 */
package days

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.time.DateUtils
import pelravan.PelraVanDay
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import androidx.core.content.ContextCompat as ColorCompat
import kotlinx.android.synthetic.main.item_day.view.*
import java.util.Locale

class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  companion object {
    const val VIEW_TYPE_DAY = 0
  }

  fun bind(day: PelraVanDay, eventColors: EventColorsDomainModel,
           onClickListener: (PelraVanDay) -> Unit) {

    itemView.apply {
      shorthand_day_name_text_view.text = DateUtils.getShorthandDayName(day.date).uppercase(Locale.getDefault())
      day_number_text_view.text = DateUtils.getDayOfMonthDateFormat(day.date)
      // Visibility and text colours are set on every bind so a recycled view never keeps values
      // from an earlier day.
      month_name_text_view.visibility = View.VISIBLE
      month_name_text_view.text = DateUtils.getShortMonthName(day.date).uppercase(Locale.getDefault())

      val colorPrimary = Color.parseColor(eventColors.primaryColor)
      val textColorOnPrimary = Color.parseColor(eventColors.secondaryColor)
      // View.foreground is only available from API 23, so older devices keep the default ripple
      // colour. The cast assumes the layout's foreground is a RippleDrawable.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        (foreground as RippleDrawable).setColor(ColorStateList.valueOf(colorPrimary))
      }
      month_name_text_view.backgroundTintList = ColorStateList.valueOf(colorPrimary)
      month_name_text_view.setTextColor(textColorOnPrimary)
      shorthand_day_name_text_view.setTextColor(ColorCompat.getColor(context,
        R.color.text_primary))
      day_number_text_view.setTextColor(ColorCompat.getColor(context,
        R.color.text_primary))

      // The listener is replaced on each bind and captures this day, not the one shown before.
      setOnClickListener { onClickListener(day) }
    }
  }
}
