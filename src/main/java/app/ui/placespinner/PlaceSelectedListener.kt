/*
 * Handles selections in a MeetingSpinner. Each selection recolors the spinner's title text and
 * then reports the chosen place, or null for the first entry, to the spinner's own callback. The
 * title is drawn in the event's primary color when eventColors is set, otherwise in
 * APP_MAIN_COLOR. Losing the selection turns the title text_secondary.
 */
package app.ui.placespinner

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quaderel.app.ui.widget.spinner.MeetingSpinner
import com.quaderel.sephora.R

class PlaceSelectedListener(
    val spinner: MeetingSpinner
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parentView: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (spinner.eventColors != null) {
            spinner.findViewById<TextView>(R.id.meeting_spinner_title_text_view).setTextColor(
                ColorStateList.valueOf(Color.parseColor(spinner.eventColors!!.primaryColor))
            )
        } else {
            spinner.findViewById<TextView>(R.id.meeting_spinner_title_text_view).setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        spinner.context,
                        R.color.APP_MAIN_COLOR
                    )
                )
            )
        }
        // The first entry is reported as no place selected
        if (position == 0) {
            spinner.onItemSelectedListener?.invoke(null)
        } else {
            // Reads _places at the adapter position itself, so _places must line up with the
            // spinner's rows; position 2 gives _places[2].
            spinner.onItemSelectedListener?.invoke(spinner._places[position])
        }
    }

    override fun onNothingSelected(parentView: AdapterView<*>) {
        spinner.findViewById<TextView>(R.id.meeting_spinner_title_text_view).setTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    spinner.context,
                    R.color.text_secondary
                )
            )
        )
    }

}
