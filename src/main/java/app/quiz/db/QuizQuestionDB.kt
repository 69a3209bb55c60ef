package app.quiz.db

import com.quaderel.domain.quiz.QuizQuestionModeDomainModel

/**
 * quizId ties this question to a QuizDB id. Answers refer back to its id.
 */
data class QuizQuestionDB(
    val id: Int,
    val quizId: Int,
    val text: String,
    val mode: QuizQuestionModeDomainModel,
    val order: Int
)
