package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

/**
 * Opens the profile of the user with [userId]; [source] tells where it was opened from, and the
 * profile is read-only unless [editable].
 */
data class UserProfileAction(
    val userId: String?,
    val source: String?,
    val editable: Boolean
) : NavDirections {
    override fun getActionId(): Int = R.id.userProfileFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putString("userId", this@UserProfileAction.userId)
        putString("source", this@UserProfileAction.source)
        putBoolean("editable", this@UserProfileAction.editable)
    }
}
