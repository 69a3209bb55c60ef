/*
 * Backs a spinner of TaxiDestination items, showing each by name. The closed spinner uses a
 * default_item_spinner row tinted with the event colours, while the open dropdown uses plain
 * item_spinner rows.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import com.quaderel.domain.taxi.model.TaxiDestination

class ColorSpinnerAdapter constructor(context: Context,
                       val items: List<TaxiDestination>,
                       val colors: EventColorsDomainModel): ArrayAdapter<TaxiDestination>(context, 0, 0,
    items
) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView when given, else inflates a row without attaching it, leaving
        // attachment to the spinner.
        var v = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false)
        if(v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false)
        }
        (v.findViewById<View>(R.id.name_text_view) as TextView).text = items[position].name
        return v
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The closed view inflates the other layout, so it does not share rows with the dropdown.
        var v = convertView ?: LayoutInflater.from(context).inflate(R.layout.default_item_spinner, parent, false)
        if(v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.default_item_spinner, parent, false)
        }
        // Both colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB", or
        // this throws IllegalArgumentException; they are parsed again on every call.
        v.setBackgroundColor(Color.parseColor(colors.backgroundColor))
        (v.findViewById<View>(R.id.name_text_view) as TextView).setTextColor(Color.parseColor(colors.textColor))
        (v.findViewById<View>(R.id.name_text_view) as TextView).text = items[position].name
        return v
    }
}
