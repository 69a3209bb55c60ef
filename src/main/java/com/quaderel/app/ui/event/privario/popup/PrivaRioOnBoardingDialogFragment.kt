/*
 * Shows the photo booth's first-visit introduction as a dialog. Its only wiring is the close
 * button, which is set up through BaseDialogFragment's setupListeners hook once the layout has
 * been inflated.
 */
package com.quaderel.app.ui.event.privario.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listeners.DispatchingClickListener
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import dialogs.BaseDialogFragment

/**
 * First-visit introduction to the photo booth; its button closes it (DispatchingClickListener
 * case 12).
 */
class PrivaRioOnBoardingDialogFragment : BaseDialogFragment() {

    /**
     * Tag that identifies this dialog to BaseDialogFragment.
     */
    override val viewTag: ViewTag = ViewTag.OnboardingViewTag

    /**
     * Inflates without attaching to the container, which is used only for layout parameters.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_photo_booth_onboarding, container, false)

    /**
     * Looks the button up on the inflated view, so this must run only after onCreateView has
     * returned a view. requireView throws otherwise.
     */
    override fun setupListeners() {
        requireView().findViewById<View>(R.id.popup_photo_booth_onboarding_button)
            .setOnClickListener(DispatchingClickListener(this, 12))
    }
}
