package com.quaderel.domain.tickets.model

import com.quaderel.domain.event.model.EventDisplayDataDomainModel
import java.io.Serializable

/**
 * Serializable, because it is a navigation argument and a search result extra.
 */
data class EventTicketReservationDomainModel(
    val name: String,
    val event: EventDisplayDataDomainModel
) : Serializable
