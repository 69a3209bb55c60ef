/*
 * Turns the agenda screen's arguments into a Bundle and back under fixed keys; toBundle and
 * fromBundle must use the same keys.
 */
package agendanav

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the agenda screen. Only event_id is required; the deep-link keys are optional.
 */
data class AgendaFragmentArgs(
    val fromDeepLink: Boolean = false,
    val deepLinkPath: String? = null,
    val eventId: Int
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("from_deep_link", fromDeepLink)
        putString("deep_link_path", deepLinkPath)
        putInt("event_id", eventId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AgendaFragmentArgs {
            // Sets the class loader before anything is read, so the bundle can resolve its values
            // with this app's classes.
            bundle.classLoader = AgendaFragmentArgs::class.java.classLoader
            // getInt would quietly return 0 for a missing key, so a missing event id throws
            // instead. The other two keys fall back to false and null.
            if (!bundle.containsKey("event_id")) {
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            return AgendaFragmentArgs(
                bundle.getBoolean("from_deep_link", false),
                bundle.getString("deep_link_path"),
                bundle.getInt("event_id")
            )
        }
    }
}
