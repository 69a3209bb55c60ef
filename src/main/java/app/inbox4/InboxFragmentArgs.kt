/*
 * Holds the inbox screen's optional deep link argument. fromBundle sets the class loader before
 * reading and returns a null deepLink when the key is absent, so a missing argument never throws.
 */
package app.inbox4

import android.os.Bundle
import androidx.navigation.NavArgs

data class InboxFragmentArgs(
    val deepLink: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InboxFragmentArgs {
            bundle.setClassLoader(InboxFragmentArgs::class.java.classLoader)

            val deepLink = if (bundle.containsKey("deep_link")) {
                bundle.getString("deep_link")
            } else {
                null
            }

            return InboxFragmentArgs(deepLink)
        }
    }
}
