/*
 * Bundles event, agenda component and session ids with a list of rating responses.
 */
package domain.agendarating

import rating.RatingResponse

data class SendAgendaSessionRatingDomainBody (
    val eventId: Int,
    val agendaComponentId: Int,
    val sessionId: Int,
    val responses : List<RatingResponse>
)
