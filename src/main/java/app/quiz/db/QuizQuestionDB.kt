/*
 * Room row for one quiz question, tied to its quiz by quizId and sorted by order.
 */
package app.quiz.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaderel.domain.quiz.QuizQuestionModeDomainModel

@Entity
data class QuizQuestionDB(
    @PrimaryKey
    @JvmField
    val id: Int,
    val quizId: Int,
    val text: String,
    val mode: QuizQuestionModeDomainModel,
    val order: Int
)
