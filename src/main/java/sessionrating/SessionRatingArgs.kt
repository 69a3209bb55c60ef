/*
 * Reads the rating screen's three Int ids back out of a navigation Bundle, rejecting the bundle if
 * any key is missing.
 */
package sessionrating

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the session rating screen, under the keys sessions.ActionSessionToSessionRating
 * writes. The click handler reads the fields from Java.
 */
data class SessionRatingArgs(
    @JvmField val eventId: Int,
    @JvmField val componentId: Int,
    @JvmField val sessionId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionRatingArgs {
            bundle.classLoader = SessionRatingArgs::class.java.classLoader
            // All keys are checked before any is read, since getInt would silently return 0 for an
            // absent one; the first missing key in list order names the exception.
            for (key in listOf("event_id", "component_id", "session_id")) {
                if (!bundle.containsKey(key)) {
                    throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
                }
            }
            return SessionRatingArgs(
                bundle.getInt("event_id"),
                bundle.getInt("component_id"),
                bundle.getInt("session_id")
            )
        }
    }
}
