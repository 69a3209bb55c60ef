package com.quaderel.app.ui.event.info

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.clicks.ClickRouter
import com.quaderel.sephora.R

/**
 * Asks before the user leaves the event. Yes leaves it through the event info screen below the
 * dialog (ClickRouter case 9: a signed-in user leaves on the server, a guest's stored event is
 * cleared).
 */
class ExitEventDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.label_leave_event)
            .setPositiveButton(R.string.yes) { _, _ ->
                parentFragmentManager.fragments.filterIsInstance<EventInfoFragment>().firstOrNull()
                    ?.let { ClickRouter(it, 9).onClick(it.view) }
            }
            .setNegativeButton(R.string.no, null)
            .create()
}
