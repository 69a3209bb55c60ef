package com.quaderel.domain.agenda

/**
 * A row of the general schedule.
 */
sealed class SessionItemDomainModel {

    data class Session(
        val session: SessionModel,
        /** Whether the session is in my schedule. */
        val inMySchedule: Boolean = false
    ) : SessionItemDomainModel()
}
