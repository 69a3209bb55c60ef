package agenda.rating

/**
 * Both responses are nullable, so a row may carry answer ids, open text, both or neither.
 */
data class AgendaSessionRatingResponseDB(
    val id: Int,
    val agendaSessionId: Int,
    val agendaSessionRatingId: Int,
    val answerIdsResponse: List<Int>?,
    val openQuestionResponse: String?
)
