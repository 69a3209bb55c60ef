package ratingmodels

/**
 * The kind of a session rating question, which picks the view that asks it: stars, a closed
 * question with choices, or an open question with a comment.
 */
enum class RatingType {
    Stars,
    Closed,
    Open
}
