package com.quaderel.domain.agenda

/**
 * A row of the general schedule.
 */
sealed class SessionItemDomainModel {

    data class Session(
        val session: SessionModel
    ) : SessionItemDomainModel()
}
