package rating

/**
 * The rating of an agenda session: its id, the rating and the session it belongs to.
 */
data class RatingDomainModel(
    val id: Int,
    val rating: Float,
    val sessionId: Int
)
