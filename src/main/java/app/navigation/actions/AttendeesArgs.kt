package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.app.ui.event.attendees.AttendeesSource
import com.quaderel.sephora.R

/**
 * Opens the attendees list, with the keys that attendees.AttendeesFragmentArgs reads. A sessionId of
 * -1 lists the event's attendees; an attendeeId of -1 marks none.
 */
data class AttendeesArgs(
    val eventId: Int,
    val componentId: Int,
    val title: String?,
    val source: AttendeesSource?,
    val sessionId: Int,
    val attendeeId: Int
) : NavDirections {
    override fun getActionId() = R.id.attendeesFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("event_id", eventId)
        result.putInt("component_id", componentId)
        result.putString("title", title)
        result.putSerializable("source", source)
        result.putInt("session_id", sessionId)
        result.putInt("attendee_id", attendeeId)
        return result
    }
}
