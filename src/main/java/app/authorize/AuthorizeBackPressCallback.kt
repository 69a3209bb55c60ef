/*
 * Routes the back press in the authorize flow. When the nav host's child back stack is empty, it
 * finishes the activity as cancelled. Otherwise it navigates up.
 */
package app.authorize

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.sephora.R

class AuthorizeBackPressCallback(
    private val activity: AuthorizeActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val fragmentManager = activity.supportFragmentManager
        val navHost = fragmentManager.findFragmentById(R.id.authorize_nav_host_fragment)
        // The !! requires the nav host fragment to be attached, or this throws.
        val navHostFragmentManager = navHost!!.childFragmentManager
        val backStackEntryCount = navHostFragmentManager.backStackEntryCount
        if (backStackEntryCount == 0) {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        } else {
            activity._navController.navigateUp()
        }
    }
}
