package com.quaderel.app.extension

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import analytics.AppAnalytics
import app.authorization.UserAuthorizationPreference
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.sephora.R

/**
 * Pops every entry off the activity's own fragment back stack. The pop names the first entry: a pop
 * without one goes to the nav host's screens first, behind its navigation controller's back.
 */
fun FragmentActivity.clearBackStack() {
    if (supportFragmentManager.backStackEntryCount > 0) {
        supportFragmentManager.popBackStack(
            supportFragmentManager.getBackStackEntryAt(0).id,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }
}

/**
 * Runs a screen that needs a signed-in user: onResult gets true and the screen's display is
 * logged when the user is signed in; otherwise it gets false and the login screen opens.
 */
fun Activity.launchWithTracking(viewTag: ViewTag, onResult: (Boolean) -> Unit = AuthorizeCallback) {
    val allowed = UserAuthorizationPreference(this).hasAuthorization()
    if (allowed) {
        AppAnalytics.logDisplayScreen(viewTag)
    } else {
        findMainNavController().navigate(R.id.loginFragment)
    }
    onResult(allowed)
}
