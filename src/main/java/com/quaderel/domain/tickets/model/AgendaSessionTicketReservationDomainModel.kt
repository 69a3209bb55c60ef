package com.quaderel.domain.tickets.model

import com.quaderel.domain.agenda.AgendaSessionDomainModel
import com.quaderel.domain.event.model.EventDisplayDataDomainModel
import java.io.Serializable

/**
 * Serializable, because it is a navigation argument and a search result extra.
 */
data class AgendaSessionTicketReservationDomainModel(
    val name: String,
    val event: EventDisplayDataDomainModel,
    val agendaSession: AgendaSessionDomainModel
) : Serializable
