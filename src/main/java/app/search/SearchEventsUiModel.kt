/*
 * Holds a list of event domain models in one value-comparable data class.
 */
package app.search

import com.quaderel.domain.event.model.EventDomainModel

data class SearchEventsUIModel(
    val events: List<EventDomainModel>
)
