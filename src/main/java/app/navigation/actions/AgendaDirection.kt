package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R
import sessionkeys.AgendaSessionKeys

/**
 * Opens the session screen for the session named by [keys] (the keys sessions.SessionFragmentArgs
 * reads); [fromAgenda] is false when it is opened from outside the agenda, such as a profile.
 */
data class AgendaDirection(
    val eventId: Int,
    val sessionId: Int,
    val keys: AgendaSessionKeys,
    val fromAgenda: Boolean
) : NavDirections {

    override fun getActionId(): Int = R.id.sessionFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putInt("event_id", eventId)
        putInt("component_id", keys.componentId)
        putInt("session_id", sessionId)
        putString("deep_link", null)
    }
}
