/*
 * Room row for one answer choice, linked to its question by quizQuestionId and sorted by order.
 */
package app.quiz.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quaderel.domain.quiz.QuizQuestionModeDomainModel

@Entity
data class QuizAnswerDB(
    @PrimaryKey
    @JvmField
    val id: Int,
    val quizQuestionId: Int,
    val text: String,
    val isCorrect: Boolean,
    val mode: QuizQuestionModeDomainModel,
    val order: Int
)
