/*
 * Request value with event and component ids plus an accepted-only flag.
 */
package app.syveno

data class ObservePelraVanMeetingsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val acceptedMeetingsOnly: Boolean,
)
