/*
 * Navigation action from the session screen to the add-discussion-question screen. It carries the
 * event, component and session ids as Bundle ints, and equality and hashing compare all three ids.
 */
package sessions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

class ActionSessionToAddDiscussionQuestion(
    val eventId: Int,
    val componentId: Int,
    val sessionId:Int
) : NavDirections {

    override fun getActionId(): Int = R.id.action_sessionFragment_to_addDiscussionQuestionFragment

    override fun getArguments(): Bundle {
        // The keys must match the argument names that the destination reads, or that destination
        // finds its required ids missing.
        val bundle = Bundle()
        bundle.putInt("event_id", eventId)
        bundle.putInt("component_id", componentId)
        bundle.putInt("session_id", sessionId)

        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSessionToAddDiscussionQuestion) return false

        if (eventId != other.eventId) return false
        if (componentId != other.componentId) return false
        if (sessionId != other.sessionId) return false
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash; for example, ids 1, 2, 3 give (1*31+2)*31+3 = 1026.
        var result = eventId
        result = 31 * result + componentId
        result = 31 * result + sessionId
        return result
    }

    override fun toString(): String {
        return "ActionSessionFragmentToAddDiscussionQuestionFragment(eventId=$eventId, componentId=$componentId, sessionId=$sessionId)"
    }

}
