/*
 * Holds the event and component ids, the other user's id and the current event model.
 */
package app.syveno

import com.quaderel.domain.event.model.EventDomainModel

data class GetPelraVanMeetingSemiRideSuggestionDomainBody(
    val eventId: Int,
    val componentId: Int,
    val toUserId: String,
    val currentEvent: EventDomainModel,
)
