package com.quaderel.app.extension

import android.app.Activity
import androidx.fragment.app.Fragment
import com.quaderel.sephora.R

/**
 * Tells the user that the connection is back.
 */
fun Activity.handleConnectionAvailable() =
    showSnackbar(getString(R.string.connection_refreshed_successfully), R.color.snackbar_green_background_color)

/**
 * Tells the user that the device is offline.
 */
fun Activity.handleConnectionLost() = showNoInternetMessage(null)

fun Fragment.handleConnectionAvailable() {
    activity?.handleConnectionAvailable()
}

fun Fragment.handleConnectionUnavailable() {
    activity?.handleConnectionLost()
}
