/*
 * Rebuilds the session screen's arguments from a Bundle: the event, component and session ids are
 * required, and the deep link is optional. fromBundle checks each required key before reading it,
 * because Bundle.getInt returns 0 for a missing key, and a missing id would otherwise pass
 * silently as 0. equals and hashCode include deepLink, with null hashing as 0.
 */
package sessions

import android.os.Bundle
import androidx.navigation.NavArgs

class SessionFragmentArgs(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int,
    val deepLink: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionFragmentArgs {
            // The class loader is set before any read so that values stored in the bundle are
            // unmarshalled with this app's classes.
            bundle.classLoader = SessionFragmentArgs::class.java.classLoader
            //noinspection BooleanMethodIsAlwaysInverted
            if (!bundle.containsKey("event_id")) {
                // Fails at the first missing id, so a bundle lacking several ids reports only
                // event_id.
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            val eventId = bundle.getInt("event_id")
            //noinspection BooleanMethodIsAlwaysInverted
            if (!bundle.containsKey("component_id")) {
                throw IllegalArgumentException("Required argument \"component_id\" is missing and does not have an android:defaultValue")
            }
            val componentId = bundle.getInt("component_id")
            //noinspection BooleanMethodIsAlwaysInverted
            if (!bundle.containsKey("session_id")) {
                throw IllegalArgumentException("Required argument \"session_id\" is missing and does not have an android:defaultValue")
            }
            val sessionId = bundle.getInt("session_id")
            // deepLink stays null when the key is absent, and also when the key is present but
            // maps to null.
            var deepLink: String? = null
            if (bundle.containsKey("deep_link")) {
                deepLink = bundle.getString("deep_link")
            }
            return SessionFragmentArgs(
                eventId,
                componentId,
                sessionId,
                deepLink
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionFragmentArgs) return false

        if (eventId != other.eventId) return false
        if (componentId != other.componentId) return false
        if (sessionId != other.sessionId) return false
        if (deepLink != other.deepLink) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventId
        result = 31 * result + componentId
        result = 31 * result + sessionId
        // Example: ids 1, 2, 3 with a null deep link give 1026*31+0 = 31806.
        result = 31 * result + (deepLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SessionFragmentArgs(eventId=$eventId, componentId=$componentId, sessionId=$sessionId, deepLink=$deepLink)"
    }

}
