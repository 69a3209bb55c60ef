/*
 * Shows the treasure hunt's prize list as a dialog: onCreateView inflates the popup layout, and
 * setupListeners then finds its close button in that view and attaches a listener built from this
 * dialog and a case number.
 */
package com.quaderel.app.ui.event.treasurehunt.prizes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listeners.SwitchClickListener
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import dialogs.BaseDialogFragment

/**
 * Popup with the prizes of the treasure hunt; its close button closes it (SwitchClickListener
 * case 14).
 */
class TreasureHuntPrizesDialog : BaseDialogFragment() {

    /**
     * Reported under a component name string, so changing the string changes which component the
     * dialog is counted under.
     */
    override val viewTag: ViewTag = ViewTag.ComponentViewTag("TreasureHuntComponent")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_treasure_hunt_prizes, container, false)

    /**
     * requireView throws if called before onCreateView has returned the inflated popup.
     */
    override fun setupListeners() {
        requireView().findViewById<View>(R.id.popup_treasure_hunt_prizes_close_button)
            .setOnClickListener(SwitchClickListener(this, 14))
    }
}
