/*
 * Request body wrapping the list of components handed to a loading step.
 */
package app.components

import com.quaderel.domain.component.model.ComponentDomainModel

data class LoadEventComponentsDomainBody(val components: List<ComponentDomainModel>)
