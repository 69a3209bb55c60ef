/*
 * Rebuilds the speaker profile screen's arguments from a Bundle: two required Int ids and a
 * required non-null speaker id string. Each is checked in turn, so the first problem found raises
 * IllegalArgumentException.
 */
package app.speakers.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class SpeakerProfileFragmentArgs(
    val eventId: Int,
    val componentId: Int,
    val speakerId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpeakerProfileFragmentArgs {
            bundle.classLoader = SpeakerProfileFragmentArgs::class.java.classLoader
            val __eventId : Int
            // Presence is checked before getInt, whose 0 default for a missing key would otherwise
            // look like a valid id.
            if (bundle.containsKey("event_id")) {
                __eventId = bundle.getInt("event_id")
            } else {
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            val __componentId : Int
            if (bundle.containsKey("component_id")) {
                __componentId = bundle.getInt("component_id")
            } else {
                throw IllegalArgumentException("Required argument \"component_id\" is missing and does not have an android:defaultValue")
            }
            val __speakerId : String?
            if (bundle.containsKey("speaker_id")) {
                __speakerId = bundle.getString("speaker_id")
                // getString returns null for a key explicitly stored as null, so this second check
                // is what enforces a non-null speakerId.
                if (__speakerId == null) {
                    throw IllegalArgumentException("Argument \"speaker_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"speaker_id\" is missing and does not have an android:defaultValue")
            }
            return SpeakerProfileFragmentArgs(__eventId, __componentId, __speakerId)
        }
    }
}
