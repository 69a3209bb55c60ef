/*
 * Reads the dashboard screen's optional deep link back out of the Bundle it was navigated with.
 */
package app.ui.listeners4

import android.os.Bundle
import androidx.navigation.NavArgs

data class DashboardFragmentArgs(
    val deepLink: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
            bundle.classLoader = DashboardFragmentArgs::class.java.classLoader
            val __deepLink : String?
            if (bundle.containsKey("deep_link")) {
                __deepLink = bundle.getString("deep_link")
            } else {
                __deepLink = null
            }
            return DashboardFragmentArgs(__deepLink)
        }
    }
}
