package rating

import ratingmodels.RatingType

/**
 * One rating question of an agenda session, as the agenda component's settings define it: its
 * kind, the text asked, the number of stars (Stars) or the choices (Closed), and the user's answer
 * once there is one.
 */
data class RatingConfiguration(
    @JvmField val id: Int,
    val order: Int,
    val question: String,
    val starsCount: Int,
    val type: RatingType,
    val choices: List<RatingChoice>,
    val response: RatingResponse?
)

/** One answer a closed rating question offers. */
data class RatingChoice(
    @JvmField val id: Int,
    val text: String
)
