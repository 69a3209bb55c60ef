package bralavo

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R

/**
 * The ways out of the feed wall screen: a thread, the form that posts a thread (threadId -1) or
 * edits one, and the profile of an author.
 */
object BralaVoDirections {

    private data class Direction(private val actionId: Int, private val arguments: Bundle) : NavDirections {
        override fun getActionId(): Int = actionId
        override fun getArguments(): Bundle = arguments
    }

    fun actionBralaVoToThread(
        component: ComponentDomainModel,
        bralaVoId: Int,
        threadId: Int,
        createdAt: String?
    ): NavDirections = Direction(
        R.id.bralaVoThreadFragment,
        BralaVoThreadFragmentArgs(component, bralaVoId, threadId).toBundle().apply {
            putString("createdAt", createdAt)
        }
    )

    fun actionBralaVoToComments(
        component: ComponentDomainModel,
        bralaVoId: Int,
        threadId: Int
    ): NavDirections = Direction(
        R.id.postBralaVoThreadFragment,
        BralaVoThreadFragmentArgs(component, bralaVoId, threadId).toBundle()
    )

    fun actionBralaVoToProfile(userId: String): NavDirections = Direction(
        R.id.userProfileFragment,
        Bundle().apply { putString("userId", userId) }
    )
}
