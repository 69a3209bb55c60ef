package com.quaderel.app.ui.event.agenda.generalschedule

import agendanav.AgendaDirections
import androidx.navigation.NavDirections

/**
 * The actions that leave the general schedule.
 */
object GeneralScheduleFragmentDirections {

    /** Opens the session screen; the same action as [AgendaDirections]. */
    fun actionGeneralScheduleFragmentToAgendaContainerViewPagerFragment(
        eventId: Int,
        componentId: Int,
        sessionId: Int,
        notificationData: String?
    ): NavDirections = AgendaDirections(eventId, componentId, sessionId, notificationData)
}
