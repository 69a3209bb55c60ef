package com.quaderel.app.ui.event.admin.checkin.event

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

class CheckInFragmentDirections private constructor() {
    companion object {
        /** The scanner that checks users in by their QR code. */
        fun actionCheckInFragmentToScannerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.scannerRedirectionDialog)
    }
}
