/*
 * Rebuilds the schedule screen's arguments from a navigation Bundle, failing fast when the event
 * id is absent.
 */
package schedulenav

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The argument of my schedule: the event whose schedule is shown.
 */
data class MyScheduleFragmentArgs(
    val eventId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyScheduleFragmentArgs {
            bundle.classLoader = MyScheduleFragmentArgs::class.java.classLoader
            // Bundle.getInt yields 0 for a missing key, so this check keeps an absent argument
            // from becoming event 0.
            if (!bundle.containsKey("event_id")) {
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            return MyScheduleFragmentArgs(bundle.getInt("event_id"))
        }
    }
}
