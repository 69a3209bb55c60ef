/*
 * Navigation action from the inbox screen to a thread screen, carrying the thread id, its name and
 * the recipient id. getArguments packs them into a Bundle under fixed string keys, storing the
 * name and recipient even when they are null.
 */
package app.inbox4

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

data class ActionInboxFragmentToFenneLixFragment(
    val threadId: Int,
    val threadName: String?,
    val recipientId: String?,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_inboxFragment_to_fenneLixFragment

    override fun getArguments(): Bundle {
        return Bundle().apply {
            putInt("thread_id", threadId)
            putString("thread_name", threadName)
            putString("recipient_id", recipientId)
        }
    }
}
