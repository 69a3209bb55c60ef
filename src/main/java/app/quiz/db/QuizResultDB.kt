package app.quiz.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Result for the quiz named by quizId: the correct answers out of the total, and whether the
 * result may be shown (passed).
 */
@Entity
data class QuizResultDB(
    @JvmField val id: Int,
    @PrimaryKey
    @JvmField val quizId: Int,
    @JvmField val correctAnswers: Int,
    @JvmField val totalAnswers: Int,
    @JvmField val passed: Boolean
)
