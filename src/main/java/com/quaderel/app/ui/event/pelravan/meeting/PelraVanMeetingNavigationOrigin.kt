package com.quaderel.app.ui.event.pelravan.meeting

import java.io.Serializable

/**
 * Identifies the screen from which the PelraVan meeting Fragment was opened:
 * - MySchedule
 * - UserProfile
 * - PelraVanChoosePerson
 * - PelraVan
 */
sealed class PelraVanMeetingNavigationOrigin : Serializable {
    /**
     * All origins are data-free objects; Serializable lets an origin be put into a Bundle.
     */
    object MySchedule : PelraVanMeetingNavigationOrigin()
    object UserProfile : PelraVanMeetingNavigationOrigin()
    object PelraVanChoosePerson : PelraVanMeetingNavigationOrigin()
    object PelraVan : PelraVanMeetingNavigationOrigin()
}
