/*
 * Carries a speaker's event, component and speaker ids to the navigation graph's speaker profile
 * destination.
 */
package app.speakers.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

/** Opens a speaker's profile, with the keys that SpeakerProfileFragmentArgs reads. */
data class SpeakerProfileDirections(
    val eventId: Int,
    val componentId: Int,
    val speakerId: String
) : NavDirections {
    /**
     * The action id is the destination's own id, so navigating goes straight to that fragment.
     */
    override fun getActionId(): Int = R.id.speakerProfileFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putInt("event_id", eventId)
        putInt("component_id", componentId)
        putString("speaker_id", speakerId)
    }
}
