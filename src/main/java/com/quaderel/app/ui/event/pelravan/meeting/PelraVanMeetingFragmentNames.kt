package com.quaderel.app.ui.event.pelravan.meeting

import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.user.UserDomainModel

/** The meeting an invitation is accepted for, under the name the meeting screen reads it. */
val PelraVanMeetingFragmentType.Accept.session: PelraVanMeetingDomainModel get() = meeting

/** The meeting that is rescheduled, under the name the meeting screen reads it. */
val PelraVanMeetingFragmentType.Reschedule.session: PelraVanMeetingDomainModel get() = meeting

/** The user's id in the call form the meeting screen uses. */
fun UserDomainModel.getId(): String = id
