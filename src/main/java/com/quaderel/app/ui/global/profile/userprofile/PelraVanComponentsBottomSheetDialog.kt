package com.quaderel.app.ui.global.profile.userprofile

import adapter.ComponentsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R

/**
 * Lists the given components in a bottom sheet and reports the picked one through
 * onComponentClick.
 */
class PelraVanComponentsBottomSheetDialog(
    private val _pelraVanComponents: List<ComponentDomainModel>,
    private val onComponentClick: (ComponentDomainModel) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * The constructor the framework calls when it recreates the sheet after a rotation or a restore.
     * The components and callback given at first are gone then, so the recreated sheet closes at once.
     */
    constructor() : this(emptyList(), {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.bottom_sheet_business_matching_components, container, false)

        val recyclerView =
            view.findViewById<RecyclerView>(R.id.bottom_sheet_bm_components_recycler_view)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                recyclerView.context,
                DividerItemDecoration.VERTICAL
            ).apply {
                // The !! throws if the divider drawable cannot be loaded.
                setDrawable(recyclerView.context.getDrawable(R.drawable.item_space_divider_1dp)!!)
            }
        )

        // Picking a component reports it and closes the sheet
        recyclerView.adapter = ComponentsAdapter {
            onComponentClick(it)
            dismiss()
        }.apply {
            // The items are set once, when the view is created.
            items = _pelraVanComponents
        }

        return view
    }

}
