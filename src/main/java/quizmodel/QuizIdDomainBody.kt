package quizmodel

/**
 * Names one quiz by its id.
 */
data class QuizIdDomainBody(
    val quizId: Int
)
