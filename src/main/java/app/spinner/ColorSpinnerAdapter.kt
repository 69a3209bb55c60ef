/*
 * Spinner adapter over strings that starts with no items. The closed spinner is drawn in the
 * event's primary and text colors. The dropdown rows use a plain layout that only sets the text.
 */
package app.spinner

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

class ColorSpinnerAdapter(
    context: Context,
    private val eventColors: EventColorsDomainModel
) : ArrayAdapter<String>(context, 0, 0) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView when given. Both layouts must contain name_text_view.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_spinner, parent, false)

        view.findViewById<TextView>(R.id.name_text_view).text = getItem(position)

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = (convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.default_item_spinner, parent, false)
                )


        // Both colors are parsed on every call. An unreadable color string throws
        // IllegalArgumentException.
        view.setBackgroundColor(Color.parseColor(eventColors.primaryColor))
        view.findViewById<TextView>(R.id.name_text_view)
            .setTextColor(Color.parseColor(eventColors.textColor))

        view.findViewById<TextView>(R.id.name_text_view).text = getItem(position)

        return view
    }
}
