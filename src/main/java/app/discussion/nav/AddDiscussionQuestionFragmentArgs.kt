/*
 * Rebuilds the add-question screen's three Int arguments from a Bundle, failing fast with
 * IllegalArgumentException when event_id, component_id or session_id is absent.
 */
package app.discussion.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddDiscussionQuestionFragmentArgs(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddDiscussionQuestionFragmentArgs {
            // The class loader is set before any read, so values the Bundle must unparcel resolve
            // against the app's classes.
            bundle.classLoader = AddDiscussionQuestionFragmentArgs::class.java.classLoader
            val __eventId: Int
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // otherwise pass silently as a real id.
            if (bundle.containsKey("event_id")) {
                __eventId = bundle.getInt("event_id")
            } else {
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            val __componentId: Int
            if (bundle.containsKey("component_id")) {
                __componentId = bundle.getInt("component_id")
            } else {
                throw IllegalArgumentException("Required argument \"component_id\" is missing and does not have an android:defaultValue")
            }
            val __sessionId: Int
            if (bundle.containsKey("session_id")) {
                __sessionId = bundle.getInt("session_id")
            } else {
                throw IllegalArgumentException("Required argument \"session_id\" is missing and does not have an android:defaultValue")
            }
            return AddDiscussionQuestionFragmentArgs(__eventId, __componentId, __sessionId)
        }
    }
}
