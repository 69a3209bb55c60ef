package agenda.rating

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Both responses are nullable, so a row may carry answer ids, open text, both or neither.
 */
@Entity
data class AgendaSessionRatingResponseDB(
    @PrimaryKey
    @JvmField
    val id: Int,
    val agendaSessionId: Int,
    val agendaSessionRatingId: Int,
    val answerIdsResponse: List<Int>?,
    val openQuestionResponse: String?
)
{
    /** The response under the names the merged Java mappers read: question, session, answers, comment. */
    @androidx.room.Ignore @JvmField val questionId: Int = agendaSessionRatingId
    @androidx.room.Ignore @JvmField val sessionId: Int = agendaSessionId
    @androidx.room.Ignore @JvmField val answerIds: List<Int>? = answerIdsResponse
    @androidx.room.Ignore @JvmField val comment: String? = openQuestionResponse
}
