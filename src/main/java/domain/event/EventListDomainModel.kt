/*
 * Titled event list with an id; data-class equality compares all three fields.
 */
package domain.event

import com.quaderel.domain.event.model.EventDomainModel

data class EventListDomainModel(
    val title: String,
    val id: Int,
    val events: List<EventDomainModel>
)
