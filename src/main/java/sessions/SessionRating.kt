package sessions

import app.domain.rating.RatingSummary

/**
 * The rating state of one session: its stored rating summary, and whether the attendee has
 * already rated it.
 */
data class SessionRating(
    val summary: RatingSummary?,
    val alreadyRated: Boolean
)
