/*
 * Request body carrying the one component whose loaded data is checked.
 */
package app.components

import com.quaderel.domain.component.model.ComponentDomainModel

data class CheckIfComponentDataIsLoadedDomainBody(val component: ComponentDomainModel)
