/*
 * Reads the required event_id int from a Bundle and throws IllegalArgumentException when the key
 * is absent.
 */
package tagpicker

import android.os.Bundle

import androidx.navigation.NavArgs

data class EventTagPickerActivityArgs(
    val eventId: Int,
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(
            bundle: Bundle,
        ): EventTagPickerActivityArgs {
            bundle.setClassLoader(EventTagPickerActivityArgs::class.java.classLoader)
            if (!bundle.containsKey("event_id"))
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")

            // getInt returns 0 when the key holds a value that is not an int.
            val eventId: Int = bundle.getInt("event_id")
            return EventTagPickerActivityArgs(eventId)
        }

    }
}
