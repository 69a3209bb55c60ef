package session.db

/**
 * The rating of an agenda session (id): its average rating and the number of reviews.
 */
data class SessionRatingModel(
    val id: Int,
    val rating: Float,
    val reviews: Int
)
