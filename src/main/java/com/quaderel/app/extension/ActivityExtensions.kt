@file:JvmName("ActivityNavigationExtensions")

package com.quaderel.app.extension

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.quaderel.sephora.R

/**
 * The navigation controller of the main nav host.
 */
fun Activity.findMainNavController(): NavController =
    Navigation.findNavController(this, R.id.main_nav_host_fragment)

/**
 * Navigate using the main navigation controller. An action that is not valid from the current
 * destination is dropped.
 */
fun Activity.navigate(action: NavDirections, options: NavOptions? = null) {
    try {
        findMainNavController().navigate(action.actionId, action.arguments, options)
    } catch (e: IllegalArgumentException) {
    }
}

/**
 * Shows text in a snackbar over the anchor (the content view when null), on the given background
 * colour resource.
 */
fun Activity.showSnackbar(text: String, backgroundColorRes: Int, anchorView: ViewGroup? = null) {
    val parent: View = anchorView ?: findViewById(android.R.id.content)
    Snackbar.make(parent, text, Snackbar.LENGTH_LONG).apply {
        view.setBackgroundColor(ContextCompat.getColor(this@showSnackbar, backgroundColorRes))
    }.show()
}

fun Activity.showNoInternetMessage(anchorView: ViewGroup?) =
    showSnackbar(getString(R.string.connection_offline_text), R.color.snackbar_red_background_color, anchorView)
