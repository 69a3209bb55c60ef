package actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

/**
 * Opens the profile of the user with [userId].
 */
data class ActionToUserProfile(
    val userId: String
) : NavDirections {
    override fun getActionId(): Int = R.id.userProfileFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putString("userId", this@ActionToUserProfile.userId)
    }
}
