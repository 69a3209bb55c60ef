package app.quiz.db

/**
 * text is nullable. Only the answer and question ids are always present.
 */
data class QuizResponseDB(
    val quizAnswerId: Int,
    val quizQuestionId: Int,
    val text: String?
)
