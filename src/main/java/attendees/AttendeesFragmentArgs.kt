package attendees

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Arguments of the attendees screen, from the side menu's component or given one by one. A sessionId of -1 lists the event's attendees, otherwise the
 * session's; an attendeeId of -1 means none.
 */
data class AttendeesFragmentArgs(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int = -1,
    val attendeeId: Int = -1,
    val title: String? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("event_id", eventId)
        putInt("component_id", componentId)
        putInt("session_id", sessionId)
        putInt("attendee_id", attendeeId)
        putString("title", title)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttendeesFragmentArgs {
            bundle.classLoader = AttendeesFragmentArgs::class.java.classLoader
            // The side menu opens the screen with its component and title (ComponentHandler).
            val component = bundle.getSerializable("component") as ComponentDomainModel?
            if (component != null && !bundle.containsKey("event_id")) {
                return AttendeesFragmentArgs(component.eventId, component.id, title = bundle.getString("toolbar_title"))
            }
            if (!bundle.containsKey("event_id")) {
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            return AttendeesFragmentArgs(
                bundle.getInt("event_id"),
                bundle.getInt("component_id", -1),
                bundle.getInt("session_id", -1),
                bundle.getInt("attendee_id", -1),
                bundle.getString("title")
            )
        }
    }
}
