package com.quaderel.domain.admin.checkin.model

import java.io.Serializable

/**
 * What users are checked in to: the whole event or one agenda session. Serializable, because it
 * is a navigation argument.
 */
sealed class CheckInUserSourceDomainModel : Serializable {

    data class Event(
        val eventId: Int
    ) : CheckInUserSourceDomainModel()

    data class AgendaSession(
        val eventId: Int,
        val componentId: Int,
        val sessionId: Int,
        val sessionTypeId: Int
    ) : CheckInUserSourceDomainModel()
}
