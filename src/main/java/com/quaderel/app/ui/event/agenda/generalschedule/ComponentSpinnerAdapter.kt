package com.quaderel.app.ui.event.agenda.generalschedule

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

/**
 * The labels of the agenda components in the picker; the selected label is drawn in the event's
 * secondary color.
 */
class ComponentSpinnerAdapter(
    context: Context,
    private val colors: EventColorsDomainModel
) : ArrayAdapter<String>(context, R.layout.item_spinner, R.id.name_text_view) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).apply {
            findViewById<TextView>(R.id.name_text_view).setTextColor(Color.parseColor(colors.secondaryColor))
        }
}
