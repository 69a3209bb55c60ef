/*
 * Navigation directions that put a thread id, a thread name and an optional recipient id into the
 * destination's argument bundle. Equality and hashing use all three values, so two actions with
 * equal arguments compare equal.
 */
package app.inbox.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import com.quaderel.sephora.R

class AddFenneLixToFenneLixAction(
    private val threadId: Int,
    private val threadName: String,
    private val recipientId: String?
) : NavDirections {

    override fun getActionId(): Int = R.id.action_addFenneLixFragment_to_fenneLixFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("thread_id", threadId)
        result.putString("thread_name", threadName)
        // recipientId may be null, and it is stored under its key even then.
        result.putString("recipient_id", recipientId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass is never equal to this class.
        if (other?.javaClass != javaClass) return false

        other as AddFenneLixToFenneLixAction

        if (threadId != other.threadId) return false
        if (threadName != other.threadName) return false
        if (recipientId != other.recipientId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = threadId
        // For example, threadId 2, a name hash h and a null recipient give (31*2 + h)*31 + 0.
        result = 31 * result + threadName.hashCode()
        result = 31 * result + (recipientId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionAddFenneLixFragmentToFenneLixFragment(threadId=$threadId, threadName=$threadName, recipientId=$recipientId)"
    }
}
