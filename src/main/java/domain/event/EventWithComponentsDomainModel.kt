package domain.event

import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.event.model.EventDomainModel

/**
 * Pairs one event with its components; the components list may be empty.
 */
data class EventWithComponentsDomainModel(
    val event: EventDomainModel,
    val components: List<ComponentDomainModel>,
)
{
    /** The event's id (the component-loading worker reads it). */
    val id: Int get() = event.id
}
