/*
 * Request body carrying a single component id as a plain Int.
 */
package app.components

data class ComponentIdDomainBody(val componentId: Int)
