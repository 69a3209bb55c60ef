/*
 * Directions for the global tag picker action; each getArguments call builds a new bundle holding
 * just the event id as "event_id".
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

/**
 * Opens the tag picker of an event.
 */
class EventTagPickerDirections(val eventId: Int) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_eventTagPickerActivity

    override fun getArguments(): Bundle = Bundle().apply { putInt("event_id", eventId) }
}
