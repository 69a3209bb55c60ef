/*
 * Holds the event, component, time range and other user's id for free ride suggestions.
 */
package app.syveno

data class GetPelraVanFreeRideSuggestionsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val startTime: String,
    val endTime: String,
    val toUserId: String,
)
