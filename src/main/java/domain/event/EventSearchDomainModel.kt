/*
 * Wraps event search results in one list, which may be empty.
 */
package domain.event

import com.quaderel.domain.event.model.EventDomainModel

data class EventSearchDomainModel(
    val events: List<EventDomainModel>
)
