package places

/**
 * A place where the meetings of a business-matching session can be held, as the session's tags
 * give it: the tag's id, its text as the name, a position and the tag's colour.
 */
data class BusinessMatchingPlace(
    val id: Int,
    val name: String,
    val position: Int,
    val color: String?
)
