package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

/**
 * Opens an inbox chat: the thread with threadId, or, when there is no thread yet (-1), a new one
 * with the user recipientId.
 */
data class InboxChatDirections(
    val threadId: Int,
    val threadName: String?,
    val recipientId: String?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_global_fenneLixFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putInt("thread_id", threadId)
        putString("thread_name", threadName)
        putString("recipient_id", recipientId)
    }
}
