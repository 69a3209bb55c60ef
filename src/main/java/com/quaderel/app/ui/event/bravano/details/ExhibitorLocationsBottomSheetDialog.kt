/*
 * Lists an exhibitor's interactive-map locations in a bottom sheet and passes the tapped one to
 * onLocationSelected before the sheet closes. The view is built once in onCreateView, with a
 * custom divider between rows. When the framework recreates the sheet from saved state, onCreate
 * closes it at once.
 */
package com.quaderel.app.ui.event.bravano.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaderel.app.ui.event.interactivemap.adapter.InteractiveMapLocationAdapter
import com.quaderel.sephora.R
import iq.InteractiveMapLocation

class ExhibitorLocationsBottomSheetDialog(
    private val _interactiveMapLocations: List<InteractiveMapLocation>,
    private val onLocationSelected: (InteractiveMapLocation) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * The constructor the framework calls when it recreates the sheet after a rotation or a restore.
     * The locations and callback given at first are gone then, so the recreated sheet closes at once.
     */
    constructor() : this(emptyList(), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_interactive_map_locations, container, false)

        val title = view.findViewById<TextView>(R.id.bottom_sheet_im_locations_title_text_view)
        title.text = String.format(getString(R.string.bravano_stands_title), "")

        val list = view.findViewById<RecyclerView>(R.id.bottom_sheet_im_locations_recycler_view)
        val dividerItemDecoration = DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded, so that resource must exist.
        ContextCompat.getDrawable(list.context, R.drawable.item_space_divider_1dp)!!.let { drawable ->
            dividerItemDecoration.setDrawable(drawable)
        }
        list.addItemDecoration(dividerItemDecoration)

        val adapter = InteractiveMapLocationAdapter { location ->
            onLocationSelected(location)
            dismiss()
        }.apply {
            // The items are set before the adapter is attached, so the first layout already shows
            // every location, and an empty list gives an empty sheet.
            items = _interactiveMapLocations
        }
        list.adapter = adapter

        return view
    }
}
