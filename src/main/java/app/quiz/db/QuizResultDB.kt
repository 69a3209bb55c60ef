package app.quiz.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Result for the quiz named by quizId, holding a score and two correct-answer counts.
 */
@Entity
data class QuizResultDB(
    @PrimaryKey
    val quizId: Int,
    val score: Int,
    val totalCorrectAnswers: Int,
    val correctAnswers: Int,
    val visibleResults: Boolean
)
