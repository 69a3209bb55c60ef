package com.quaderel.app.ui.event.agenda.generalschedule

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the general schedule: the event, the agenda component to open first, and the data of
 * the notification that opened the screen, if any.
 */
data class GeneralScheduleFragmentArgs(
    val eventId: Int,
    val componentId: Int,
    val notificationData: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GeneralScheduleFragmentArgs {
            bundle.classLoader = GeneralScheduleFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("event_id")) {
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            val eventId = bundle.getInt("event_id")
            // component_id is optional; -1 selects the first component.
            val componentId = bundle.getInt("component_id", -1)
            val notificationData = bundle.getString("notification_data")
            return GeneralScheduleFragmentArgs(eventId, componentId, notificationData)
        }
    }
}
