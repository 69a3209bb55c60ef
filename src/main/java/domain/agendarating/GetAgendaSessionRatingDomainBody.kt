/*
 * Pairs an agenda session id with rating configurations, the list exposed as a plain Java field.
 */
package domain.agendarating

import rating.RatingConfiguration

data class GetAgendaSessionRatingDomainBody (
    val agendaSessionId: Int,
    @JvmField
    val ratingConfiguration: List<RatingConfiguration>
)
