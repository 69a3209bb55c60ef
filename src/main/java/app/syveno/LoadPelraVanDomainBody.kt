/*
 * Wraps the ComponentDomainModel that is to be loaded.
 */
package app.syveno

import com.quaderel.domain.component.model.ComponentDomainModel

data class LoadPelraVanDomainBody(
    val component: ComponentDomainModel,
)
