/*
 * Decides what Back does in the main activity. If the nav host's child back stack has entries, it
 * navigates up. Otherwise it navigates back for destinations listed in ComponentHandler.set,
 * closes the side menu if it is open, or finishes the activity.
 */
package app.dashboard.event

import androidx.activity.OnBackPressedCallback
import navigation.ComponentHandler
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.sephora.R

class MainBackPressedCallback(private val activity: MainActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // The nav host fragment must be present; the !! throws otherwise.
        val currentFragment =
            activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager

        if (currentFragment.backStackEntryCount == 0) {
            // A null current destination counts as not listed.
            if (activity.navController.currentDestination
                    ?.let { ComponentHandler.set.contains(it.id) } == true
            ) {
                activity.navigationManager.navigateBack()
            } else if (!activity.navigationManager.sideNavigationManager._slidingNavigation.isMenuOpened()) {
                activity.finish()
            } else {
                activity.navigationManager.sideNavigationManager._slidingNavigation.closeMenu()
            }
        } else {
            activity.navController.navigateUp()
        }
    }
}
