/*
 * Immutable request value pairing an event id with a component id.
 */
package app.syveno

data class ObserveEventDaysWithBMSessionsDomainBody(
    val eventId: Int,
    val componentId: Int,
)
