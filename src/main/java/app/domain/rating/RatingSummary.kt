package app.domain.rating

/**
 * The average rating of one agenda session and the number of reviews it comes from.
 */
data class RatingSummary(
    val id: Int,
    val rating: Float,
    val reviews: Int
)
