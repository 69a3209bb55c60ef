/*
 * Navigation directions whose bundle holds only the event id, stored under the key "event_id", for
 * the global banner action.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quaderel.sephora.R

/**
 * Opens the banners of an event.
 */
class BannerDirections(val eventId: Int) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_bannerActivity

    override fun getArguments(): Bundle = Bundle().apply { putInt("event_id", eventId) }
}
