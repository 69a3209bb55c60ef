package app.quiz.db

import com.quaderel.domain.quiz.QuizQuestionModeDomainModel

/**
 * quizQuestionId ties this answer to a QuizQuestionDB id.
 */
data class QuizAnswerDB(
    val id: Int,
    val quizQuestionId: Int,
    val text: String,
    val isCorrect: Boolean,
    val mode: QuizQuestionModeDomainModel,
    val order: Int
)
