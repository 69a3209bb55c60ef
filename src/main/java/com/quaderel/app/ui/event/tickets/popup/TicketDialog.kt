package com.quaderel.app.ui.event.tickets.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listeners.SwitchClickListener
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R
import dialogs.BaseDialogFragment

/**
 * Popup about a ticket; its close button closes it (SwitchClickListener case 13).
 */
class TicketDialog : BaseDialogFragment() {

    override val viewTag: ViewTag = ViewTag.TicketsViewTag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_ticket, container, false)

    override fun setupListeners() {
        requireView().findViewById<View>(R.id.popup_ticket_close_button).setOnClickListener(SwitchClickListener(this, 13))
    }
}
