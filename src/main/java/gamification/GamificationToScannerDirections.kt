/*
 * Navigation action to the scan timer destination that packs the user and the component into its
 * argument bundle as Serializable values.
 */
package gamification

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

/**
 * Opens the scan timer of the gamification screen for [user] (GamificationTimerFragmentArgs).
 */
data class GamificationToScannerDirections(
    val user: UserDomainModel,
    val component: ComponentDomainModel
) : NavDirections {

    override fun getActionId(): Int = R.id.gamificationTimerFragment

    override fun getArguments(): Bundle = Bundle().apply {
        // GamificationTimerFragmentArgs.fromBundle reads this key back and throws when it is
        // absent.
        putSerializable("user", user)
        putSerializable("component", component)
    }
}
