package navhelpers

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

/**
 * Directions shared by several screens.
 */
object NavigationHelpers {

    /**
     * Opens the profile of the user: userId is put under key, the argument the profile screen
     * reads; the profile is opened read-only unless editable.
     */
    fun userProfileDirections(
        userId: String,
        key: String,
        uuid: String,
        source: String?,
        editable: Boolean
    ): NavDirections = object : NavDirections {
        override fun getActionId(): Int = R.id.userProfileFragment

        override fun getArguments(): Bundle = Bundle().apply {
            putString(key, userId)
            putString("uuid", uuid)
            putString("source", source)
            putBoolean("editable", editable)
        }
    }
}
