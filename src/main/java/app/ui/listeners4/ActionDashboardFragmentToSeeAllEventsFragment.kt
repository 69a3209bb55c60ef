/*
 * Builds the navigation action from the dashboard to the see-all-events screen, packing its single
 * SeeAllEventsConfig argument into a Bundle under the key "config" for the navigation library to
 * hand over.
 */
package app.ui.listeners4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsConfig
import com.quaderel.sephora.R
import java.io.Serializable

data class ActionDashboardFragmentToSeeAllEventsFragment(
    val config: SeeAllEventsConfig
) : NavDirections {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The branch is chosen from the config's class, not the instance, and Parcelable is tried
        // first, so a class implementing both is stored as Parcelable.
        if(Parcelable::class.java.isAssignableFrom(SeeAllEventsConfig::class.java)) {
            result.putParcelable("config", this.config as Parcelable)
        } else if(Serializable::class.java.isAssignableFrom(SeeAllEventsConfig::class.java)) {
            result.putSerializable("config", this.config as Serializable)
        } else {
            throw UnsupportedOperationException(SeeAllEventsConfig::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId(): Int = R.id.action_dashboardFragment_to_seeAllEventsFragment
}
