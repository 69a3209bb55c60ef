/*
 * Confirms an accepted user-groups QR code. The navigation arguments carry the code's id, text,
 * deep link and the event colors, and the dialog fills its text view and wires its button once the
 * view exists.
 */
package com.quaderel.app.ui.event.qrcode.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.listeners.ClickDispatcher
import app.listeners.DispatchingClickListener
import app.qrcode.QrCodeUserGroupsSuccessDialogArgs
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import dialogs.BaseDialogFragment

/**
 * Shown after a user-groups QR code was accepted: it shows the server's text, and its button
 * (ClickDispatcher case 13) opens the dashboard with the code's deep link.
 */
class QrCodeUserGroupsSuccessDialog : BaseDialogFragment() {

    override val viewTag: ViewTag = ViewTag.QrCodePopupViewTag

    val args: QrCodeUserGroupsSuccessDialogArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_qr_code_user_groups_success, container, false)

    override fun setupListeners() {
        // The text comes straight from the arguments, exactly as the QR code screen passed it.
        requireView().findViewById<TextView>(R.id.popup_qr_code_user_groups_success_text_view).text = args.text
        requireView().findViewById<View>(R.id.popup_qr_code_user_groups_success_button)
            .setOnClickListener(ClickDispatcher(this, 13))
    }

    /**
     * Runs case 13 through DispatchingClickListener with the dialog's root view as the clicked
     * view. requireView throws if the view does not exist yet or any more.
     */
    fun onConfirmClicked() {
        DispatchingClickListener(this, 13).onClick(requireView())
    }
}
