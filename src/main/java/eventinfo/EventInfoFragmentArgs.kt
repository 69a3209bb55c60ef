/*
 * Converts the event info screen's arguments to and from a Bundle; event_id is required, and
 * component_id is optional and read back as null when it is absent.
 */
package eventinfo

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The event info screen's arguments: the event ("event_id") and, when it was opened as a
 * component, the component ("component_id").
 */
data class EventInfoFragmentArgs(
    val data: Data
) : NavArgs {

    data class Data(
        val eventId: Int,
        val componentId: Int?
    )

    fun toBundle(): Bundle = Bundle().apply {
        putInt("event_id", data.eventId)
        /**
         * A null componentId writes no key, so fromBundle reads it back as null, not 0.
         */
        data.componentId?.let { putInt("component_id", it) }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventInfoFragmentArgs {
            bundle.classLoader = EventInfoFragmentArgs::class.java.classLoader
            // getInt gives 0 for an absent key, so a missing event id is rejected here instead.
            if (!bundle.containsKey("event_id")) {
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            val componentId = if (bundle.containsKey("component_id")) bundle.getInt("component_id") else null
            return EventInfoFragmentArgs(Data(bundle.getInt("event_id"), componentId))
        }
    }
}
