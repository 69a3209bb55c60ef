/*
 * Describes the navigation action from the add-question screen to its moderation dialog. It packs
 * the session id and event colors into a Bundle under the keys that
 * AddDiscussionQuestionModerationDialogArgs.fromBundle reads back.
 */
package app.discussion.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import java.io.Serializable

@Suppress("ClassName")
data class ActionAddDiscussionQuestionFragmentToAddDiscussionQuestionModerationDialog(
    val sessionId: Int,
    val eventColors: EventColorsDomainModel
) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_addDiscussionQuestionFragment_to_addDiscussionQuestionModerationDialog

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            result.putInt("session_id", this.sessionId)
            // The model's class is checked at runtime. Parcelable wins if the class implements
            // both interfaces, Serializable is the fallback, and any other type makes getArguments
            // throw.
            if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putParcelable("event_colors", this.eventColors as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                result.putSerializable("event_colors", this.eventColors as Serializable)
            } else {
                throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
