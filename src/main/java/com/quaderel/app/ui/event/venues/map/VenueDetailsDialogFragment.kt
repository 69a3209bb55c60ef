/*
 * Shows one venue, taken from the navigation arguments, as a popup. onCreateView inflates the
 * layout; setupListeners then fills the name, address and phone fields from args.venue and
 * attaches listeners to the phone text, the navigate button and the close button. Each listener is
 * given this dialog and a case number.
 */
package com.quaderel.app.ui.event.venues.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.listeners.CaseClickListenerExtended
import app.listeners.DispatchingClickListener
import app.listeners.SwitchClickListener2
import app.venues.VenueDetailsDialogFragmentArgs
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import dialogs.BaseDialogFragment

/**
 * A venue's name, address and phone number: the phone number dials it (CaseClickListenerExtended
 * case 14), the navigate button opens it in a maps app (DispatchingClickListener case 15) and the
 * close button closes the dialog (SwitchClickListener2 case 15).
 */
class VenueDetailsDialogFragment : BaseDialogFragment() {

    companion object {
        const val defaultInt = 0
    }

    /**
     * Reported under the venue component's name.
     */
    override val viewTag: ViewTag = ViewTag.of("VenueComponent")

    /**
     * Read from the fragment's arguments when first used. VenuesMapFragment.openVenueDetails puts
     * the venue there as a Serializable under "venue".
     */
    val args: VenueDetailsDialogFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_venue_details, container, false)

    /**
     * Fills the views and wires the listeners together, so the view must already exist, because
     * requireView throws otherwise.
     */
    override fun setupListeners() {
        val view = requireView()
        view.findViewById<TextView>(R.id.popup_venue_details_name_text_view).text = args.venue.name
        view.findViewById<TextView>(R.id.popup_venue_details_address_text_view).text = args.venue.address
        view.findViewById<TextView>(R.id.popup_venue_details_phone_text_view).apply {
            text = args.venue.phoneNumber
            // Unlike the other two listeners, this one is also handed the phone text view itself.
            setOnClickListener(CaseClickListenerExtended(this, this@VenueDetailsDialogFragment, 14))
        }
        view.findViewById<View>(R.id.popup_venue_details_navigate_button)
            .setOnClickListener(DispatchingClickListener(this, 15))
        // The navigate and close listeners both use case 15, but they are different listener
        // classes.
        view.findViewById<View>(R.id.popup_venue_details_close_button)
            .setOnClickListener(SwitchClickListener2(this, 15))
    }
}
