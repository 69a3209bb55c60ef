package responseviews

import rating.RatingResponse

/**
 * A rating question view that can give the user's answer to its question.
 */
interface ResponseView {
    fun getResponse(): RatingResponse
}
