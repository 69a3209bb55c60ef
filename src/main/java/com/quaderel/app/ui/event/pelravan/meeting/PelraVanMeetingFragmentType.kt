package com.quaderel.app.ui.event.pelravan.meeting

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import java.io.Serializable

/**
 * Identifies the mode in which the PelraVan meeting Fragment is opened:
 * - Create: a new meeting.
 * - Accept: an existing meeting that is to be accepted.
 * - Reschedule: an existing meeting that is to be rescheduled.
 */
sealed class PelraVanMeetingFragmentType : Serializable {
    object Create : PelraVanMeetingFragmentType()
    /**
     * Accept and Reschedule carry the existing meeting they act on; Create has no meeting and is a
     * single shared instance.
     */
    data class Accept(val meeting: PelraVanMeetingDomainModel) : PelraVanMeetingFragmentType()
    data class Reschedule(val meeting: PelraVanMeetingDomainModel) : PelraVanMeetingFragmentType()
}
