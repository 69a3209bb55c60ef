/*
 * Inflates the licenses settings screen in onCreateView, then in onViewCreated wires its single
 * button to a shared click listener.
 */
package com.quaderel.app.ui.global.settings.licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.listeners.SwitchClickListener
import com.quaderel.sephora.R

/**
 * Settings entry for the open source licenses: its button opens the licenses list
 * (SwitchClickListener case 22).
 */
class LicensesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_licenses, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener takes this fragment and a case number, and it is attached here because the
        // button only exists once the layout is inflated.
        view.findViewById<View>(R.id.licenses_open_button).setOnClickListener(SwitchClickListener(this, 22))
    }
}
