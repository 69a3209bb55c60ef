package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

/** Opens the dashboard with [deepLink] (the navigation argument "deep_link") to follow there. */
data class DashboardDirection(
    val deepLink: String?
) : NavDirections {
    override fun getActionId(): Int = R.id.dashboardFragment

    override fun getArguments(): Bundle = Bundle().apply {
        putString("deep_link", this@DashboardDirection.deepLink)
    }
}
