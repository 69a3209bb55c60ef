package app.quiz.db

/**
 * Result for the quiz named by quizId, holding a score and two correct-answer counts.
 */
data class QuizResultDB(
    val quizId: Int,
    val score: Int,
    val totalCorrectAnswers: Int,
    val correctAnswers: Int,
    val visibleResults: Boolean
)
