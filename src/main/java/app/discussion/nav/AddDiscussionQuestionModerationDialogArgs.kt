/*
 * Rebuilds the moderation dialog's arguments from the Bundle written by
 * ActionAddDiscussionQuestionFragmentToAddDiscussionQuestionModerationDialog.getArguments. Both
 * keys are required. A missing key, a null event_colors value, or an event-colors class that is
 * neither Parcelable nor Serializable each end in an exception rather than a partial object.
 */
package app.discussion.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.event.model.EventColorsDomainModel
import java.io.Serializable

data class AddDiscussionQuestionModerationDialogArgs(
    val sessionId: Int,
    val eventColors: EventColorsDomainModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddDiscussionQuestionModerationDialogArgs {
            bundle.classLoader = AddDiscussionQuestionModerationDialogArgs::class.java.classLoader
            val __sessionId : Int
            if (bundle.containsKey("session_id")) {
                __sessionId = bundle.getInt("session_id")
            } else {
                throw IllegalArgumentException("Required argument \"session_id\" is missing and does not have an android:defaultValue")
            }
            val __eventColors : EventColorsDomainModel?
            if (bundle.containsKey("event_colors")) {
                // Either interface is accepted because the writer may have used putParcelable or
                // putSerializable, and bundle.get returns whichever was stored.
                if (Parcelable::class.java.isAssignableFrom(EventColorsDomainModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventColorsDomainModel::class.java)) {
                    // A stored value of another type throws ClassCastException at this cast.
                    __eventColors = bundle.get("event_colors") as EventColorsDomainModel?
                } else {
                    throw UnsupportedOperationException(EventColorsDomainModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present with a null value, so presence alone does not satisfy the
                // non-null property.
                if (__eventColors == null) {
                    throw IllegalArgumentException("Argument \"event_colors\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event_colors\" is missing and does not have an android:defaultValue")
            }
            return AddDiscussionQuestionModerationDialogArgs(__sessionId, __eventColors)
        }
    }
}
