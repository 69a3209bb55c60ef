package com.quaderel.app.extension

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.sephora.R
import app.network.ScreenState
import views.hideKeyboard

/**
 * Run on main activity.
 */
fun Fragment.runOnMainActivity() {
    (activity as MainActivity).handleConnectionAvailable()
}

/**
 * Show error inside activity.
 */
fun Fragment.showError(screenState: ScreenState) {
    // Only MainActivity and AuthorizeActivity can host this call. Any other activity, or a
    // detached fragment, throws IllegalStateException.
    when (val fragmentActivity = activity) {
        is MainActivity -> {
            fragmentActivity.handleScreenState(screenState)
        }

        is AuthorizeActivity -> {
            fragmentActivity.apply {
                // NoInternet and ServerUnavailable show fixed string resources. The other states
                // show their own message.
                when (screenState) {
                    is ScreenState.DataNotFound -> showErrorMessage(screenState.message)
                    is ScreenState.NotAuthenticated -> showErrorMessage(screenState.message)
                    is ScreenState.ErrorMessage -> showErrorMessage(screenState.message)
                    is ScreenState.NotAuthorized -> showErrorMessage(screenState.message)
                    is ScreenState.NoInternet -> showErrorMessage(resources.getString(R.string.connection_offline_text))
                    is ScreenState.ServerUnavailable -> showErrorMessage(getString(R.string.error_server_unavailable))
                }
            }
        }

        else -> throw IllegalStateException("Wrong parent activity for this extension function.")
    }
}

fun Fragment.hideViewKeyboard() = view?.hideKeyboard()

/**
 * Set toolbar title.
 * @param title to be set on toolbar.
 */
fun Fragment.setToolbarTitle(title: String) {
    // The unchecked cast throws if the fragment is detached or hosted by another activity.
    val mainActivity = activity as MainActivity
    mainActivity.findViewById<MeetingAppBar>(R.id.main_toolbar).setTitle(title)
}

/**
 * Set toolbar elevated feature.
 */
fun Fragment.setToolbarElevated() {
    val mainActivity = activity as MainActivity
    // View elevation is in pixels. resetToolbarElevation puts it back to 0f.
    mainActivity.findViewById<MeetingAppBar>(R.id.main_toolbar).elevation = 4f
}

/**
 * Reset toolbar elevated feature.
 */
fun Fragment.resetToolbarElevation() {
    val mainActivity = activity as MainActivity
    mainActivity.findViewById<MeetingAppBar>(R.id.main_toolbar).elevation = 0f
}

fun Fragment.setupSearch(searchConfig: SearchConfig) {
    // Does nothing when the fragment is detached or the activity has no main toolbar.
    activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.let { meetingAppBar ->
        meetingAppBar.setOnSearchClickListener {
            // Started from the fragment so that its onActivityResult receives the result under
            // searchConfig.requestCode.
            this.startActivityForResult(
                meetingAppBar.createSearchIntent(
                    meetingAppBar.context,
                    null,
                    searchConfig
                ), searchConfig.requestCode
            )
        }
    }
}

/**
 * Navigate using the main navigation controller.
 */
fun Fragment.navigate(action: NavDirections, extras: FragmentNavigator.Extras? = null, options: NavOptions? = null) {
    // Always uses the main nav host and requires an attached activity.
    val navigationController = Navigation.findNavController(activity!!, R.id.main_nav_host_fragment)

    // An action that is not valid from the current destination raises IllegalArgumentException,
    // which is caught here, so no navigation happens.
    try {
        // Options are dropped whenever extras are given.
        if (extras != null) {
            navigationController.navigate(action.actionId, action.arguments, null, extras)
        } else {
            navigationController.navigate(action.actionId, action.arguments, options, null)
        }
    } catch (e: IllegalArgumentException) {
    }
}

/**
 * Navigate using the main navigation controller, with navigation options and no extras.
 */
fun Fragment.navigate(directions: NavDirections, navOptions: NavOptions? = null) =
    navigate(directions, null, navOptions)

/**
 * Keyboard
 * Hide keyboard.
 */
fun Fragment.hideActivityKeyboard() {
    activity!!.hideKeyboard()
}

fun Fragment.showSnackbar(
    text: String,
    duration: Int,
    anchorView: ViewGroup? = null
) = (activity)?.showSnackbar(text, duration, anchorView)

fun Fragment.applyWindowInsetsListener(view: View) {
    // The top inset is dropped; a bottom inset taller than the bottom bar (the keyboard) pads the
    // view by the part the bar doesn't cover.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val barHeight = resources.getDimensionPixelSize(R.dimen.bottom_bar_height)
        val bottom = insets.systemWindowInsetBottom
        v.setPadding(insets.systemWindowInsetLeft, 0, insets.systemWindowInsetRight, if (bottom > barHeight) bottom - barHeight else bottom)
        insets
    }
}

/**
 * Shows a network or server error of a screen in its activity; null (no error) shows nothing.
 */
fun Fragment.handleNetworkState(screenState: ScreenState?) {
    screenState?.let { showError(it) }
}
