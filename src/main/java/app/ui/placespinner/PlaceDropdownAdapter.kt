/*
 * ArrayAdapter of place names for a spinner. The closed spinner shows ArrayAdapter's standard view
 * for resourceId. Each dropdown row inflates item_spinner_place_dropdown, or reuses convertView
 * when the list recycles a row.
 */
package app.ui.placespinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.quaderel.sephora.R

class PlaceDropdownAdapter(
    context: Context,
    resourceId: Int
) : ArrayAdapter<String>(context, resourceId) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        (convertView ?: run {
            LayoutInflater.from(context).inflate(R.layout.item_spinner_place_dropdown, parent, false)
        }).let { view ->
            (view as TextView).apply {
                this.text = getItem(position)
            }
            return view
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getView(position, convertView, parent) as TextView
    }

}
