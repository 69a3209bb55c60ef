package app.domain.rating

/** The user's answer to one rating question of an agenda session. */
typealias RatingResponse = rating.RatingResponse
