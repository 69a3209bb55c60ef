package agenda.rating

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Both responses are nullable, so a row may carry answer ids, open text, both or neither.
 */
@Entity
data class AgendaSessionRatingResponseDB(
    @PrimaryKey
    val id: Int,
    val agendaSessionId: Int,
    val agendaSessionRatingId: Int,
    val answerIdsResponse: List<Int>?,
    val openQuestionResponse: String?
)
