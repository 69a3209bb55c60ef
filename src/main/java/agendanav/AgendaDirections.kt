/*
 * Navigation action to the session screen: the bundle carries the event, component and session ids
 * and an optional deep link, which may be null.
 */
package agendanav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

/**
 * Opens the session screen. The keys are the ones sessions.SessionFragmentArgs reads.
 */
data class AgendaDirections(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int,
    val deepLink: String?
) : NavDirections {

    override fun getActionId(): Int = R.id.sessionFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putInt("event_id", eventId)
        putInt("component_id", componentId)
        putInt("session_id", sessionId)
        putString("deep_link", deepLink)
    }
}
