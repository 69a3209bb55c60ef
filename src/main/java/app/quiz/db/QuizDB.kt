package app.quiz.db

/**
 * mode is a raw String here, while questions and answers use QuizQuestionModeDomainModel.
 */
data class QuizDB(
    val id: Int,
    val componentId: Int,
    val order: Int,
    val title: String,
    val mode: String,
    val visibleResults: Boolean,
    val questionCounter: Int,
    val isCompleted: Boolean,
    val isLoginRequired: Boolean,
    val isFilled: Boolean,
    val updatedAt: Long
)
