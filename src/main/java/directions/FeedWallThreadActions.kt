package directions

import androidx.navigation.NavDirections
import bralavo.BralaVoFragmentArgs
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R

/**
 * The way from the thread form back to the feed wall, opened on the deep link of the thread.
 */
object FeedWallThreadActions {

    fun navigateToBralaVoThread(component: ComponentDomainModel, deepLinkPath: String): NavDirections =
        object : NavDirections {
            override fun getActionId(): Int = R.id.bralaVoFragment

            override fun getArguments() = BralaVoFragmentArgs(component, deepLinkPath).toBundle()
        }
}
