package gamification

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

/**
 * Opens the popup of the person [user] from the scan timer (GamificationFriendArgs: "event_colors"
 * and "user"); [scanned] is false when the timer was stopped before a scan.
 */
data class UserDetailsAction(
    val eventColors: EventColorsDomainModel,
    val user: UserDomainModel,
    val scanned: Boolean
) : NavDirections {

    override fun getActionId(): Int = R.id.gamificationFriendDialog

    override fun getArguments(): Bundle = Bundle().apply {
        putSerializable("event_colors", eventColors)
        putSerializable("user", user)
        putBoolean("scanned", scanned)
    }
}
