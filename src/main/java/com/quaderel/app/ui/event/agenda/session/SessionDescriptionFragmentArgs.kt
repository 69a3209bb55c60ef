/*
 * Builds the session description tab's arguments from a Bundle and fails at once when a required
 * key is absent.
 */
package com.quaderel.app.ui.event.agenda.session

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Reads SessionFragment's own arguments (see sessions.SessionFragmentArgs), which SessionFragment
 * hands to this tab; id is the event id.
 */
data class SessionDescriptionFragmentArgs(
    val id: Int,
    val componentId: Int,
    val sessionId: Int,
    val deepLink: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SessionDescriptionFragmentArgs {
            // Any values the bundle unparcels are resolved with this class's loader.
            bundle.classLoader = SessionDescriptionFragmentArgs::class.java.classLoader
            // The three ints are checked first because getInt returns 0 for a missing key, which
            // can't be told apart from a real id of 0.
            for (key in listOf("event_id", "component_id", "session_id")) {
                if (!bundle.containsKey(key)) {
                    throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
                }
            }
            // deep_link is optional: getString returns null when it is absent.
            return SessionDescriptionFragmentArgs(
                bundle.getInt("event_id"),
                bundle.getInt("component_id"),
                bundle.getInt("session_id"),
                bundle.getString("deep_link")
            )
        }
    }
}
