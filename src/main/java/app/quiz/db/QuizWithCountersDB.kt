package app.quiz.db

/**
 * Pairs a quiz with one responseCounter, separate from its own questionCounter.
 */
data class QuizWithCountersDB(
    val quiz: QuizDB,
    val responseCounter: Int
)
