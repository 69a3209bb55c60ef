/*
 * Shows the treasure hunt's onboarding popup as a dialog: onCreateView inflates its layout, and
 * setupListeners finds the single button in that inflated view and gives it a listener built from
 * this dialog and a case number.
 */
package com.quaderel.app.ui.event.treasurehunt.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.clicks.ClickRouter
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import dialogs.BaseDialogFragment

/**
 * First-visit introduction to the treasure hunt; its button closes it (ClickRouter case 17).
 */
class TreasureHuntOnboardingDialog : BaseDialogFragment() {

    /**
     * Reported under the shared onboarding tag rather than a component name.
     */
    override val viewTag: ViewTag = ViewTag.OnboardingViewTag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_treasure_hunt_onboarding, container, false)

    /**
     * requireView throws unless onCreateView has already returned the inflated popup, so this must
     * only run after it.
     */
    override fun setupListeners() {
        requireView().findViewById<View>(R.id.popup_treasure_hunt_onboarding_button)
            .setOnClickListener(ClickRouter(this, 17))
    }
}
