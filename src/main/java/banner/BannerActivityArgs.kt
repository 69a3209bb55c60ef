/*
 * Writes and reads the banner screen's single event_id argument. fromBundle refuses a bundle that
 * lacks it.
 */
package banner

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the banner screen (destination bannerActivity): the event whose banner is shown.
 */
data class BannerActivityArgs(val eventId: Int) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putInt("event_id", eventId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BannerActivityArgs {
            bundle.classLoader = BannerActivityArgs::class.java.classLoader
            // containsKey is checked because getInt returns 0 for a missing key, which could not
            // be told apart from a real event id of 0.
            if (!bundle.containsKey("event_id")) {
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            return BannerActivityArgs(bundle.getInt("event_id"))
        }
    }
}
