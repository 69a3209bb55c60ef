/*
 * Reads the notifications screen's navigation arguments from a bundle; the optional deep link
 * comes from the "deep_link" key and stays null when that key is absent.
 */
package app.notifications

import android.os.Bundle

import androidx.navigation.NavArgs

data class NotificationsFragmentArgs(val deepLink: String? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationsFragmentArgs {
            bundle.setClassLoader(NotificationsFragmentArgs::class.java.classLoader)
            return NotificationsFragmentArgs(
                deepLink = if (bundle.containsKey("deep_link")) {
                    bundle.getString("deep_link")
                } else {
                    null
                }
            )
        }
    }
}
