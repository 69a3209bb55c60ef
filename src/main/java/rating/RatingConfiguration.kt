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
) {
    companion object {
        /**
         * copy as Java calls it: each argument whose bit is set in mask (id 1, order 2, question 4,
         * starsCount 8, type 16, choices 32, response 64) keeps the configuration's own value.
         */
        @JvmStatic
        fun copy(
            configuration: RatingConfiguration, id: Int, order: Int, question: String?, starsCount: Int,
            type: RatingType?, choices: List<RatingChoice>?, response: RatingResponse?, mask: Int
        ): RatingConfiguration = configuration.copy(
            id = if (mask and 1 != 0) configuration.id else id,
            order = if (mask and 2 != 0) configuration.order else order,
            question = if (mask and 4 != 0) configuration.question else question!!,
            starsCount = if (mask and 8 != 0) configuration.starsCount else starsCount,
            type = if (mask and 16 != 0) configuration.type else type!!,
            choices = if (mask and 32 != 0) configuration.choices else choices!!,
            response = if (mask and 64 != 0) configuration.response else response
        )
    }
}

/** One answer a closed rating question offers. */
data class RatingChoice(
    @JvmField val id: Int,
    val text: String
)
