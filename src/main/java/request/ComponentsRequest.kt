package request

import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * The agenda sessions of the given components.
 */
data class ComponentsRequest(
    val components: List<ComponentDomainModel>
)
