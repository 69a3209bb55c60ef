package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

/** Opens the user's friends, from a friends notification whose link is [deepLink] ("deep_link"). */
data class FriendsDirection(
    val deepLink: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.myFriendsFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putString("deep_link", this@FriendsDirection.deepLink)
    }
}
