package componentbodies

import mapping.ComponentKey

/**
 * The component to select, by event and component id.
 */
data class ComponentDomainBody(val component: ComponentKey)
