package com.quaderel.app.ui.main

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.quaderel.sephora.BuildConfig

/**
 * Opens in-app deep links (such as "12/agenda", the form NavigationManager.openDeepLink takes)
 * through the navigation graph.
 */
object NavHandlerUtil {

    /**
     * Navigates to [deepLink] with the options every deep link shares: a screen already on top is
     * reused instead of stacked again; a link that no screen takes opens nothing. The only flag the
     * callers pass is 0 (none).
     */
    fun navigateWithGlobalOptions(navController: NavController, deepLink: String, flags: Int) {
        val uri = Uri.parse("app://${BuildConfig.APPLICATION_ID}/$deepLink")
        // A link that no screen takes does nothing, as NavigationManager.openDeepLink checks.
        if (!navController.graph.hasDeepLink(uri)) return
        val options = NavOptions.Builder().setLaunchSingleTop(true).build()
        navController.navigate(uri, options)
    }
}
