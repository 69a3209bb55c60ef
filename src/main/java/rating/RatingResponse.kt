package rating

/**
 * The user's answer to one rating question of an agenda session: the chosen answer ids (closed
 * and star questions) or the comment (open question).
 */
data class RatingResponse(
    val id: Int,
    val questionId: Int,
    val sessionId: Int,
    val choiceIds: List<Int>?,
    val comment: String?
) {
    /** The rating configuration a response answers is its question. */
    @JvmField
    val configurationId: Int = questionId
}
