/*
 * Immutable request value pairing an event id with a component id.
 */
package app.interactivemap

data class LoadInteractiveMapsDomainBody(
    val eventId: Int,
    val componentId: Int,
)
