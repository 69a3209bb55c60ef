/*
 * Pairs one event with its components; an empty component list is accepted.
 */
package domain.event

import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.event.model.EventDomainModel

data class InsertEventWithComponentsDomainBody(
    val event: EventDomainModel,
    val components: List<ComponentDomainModel>,
)
