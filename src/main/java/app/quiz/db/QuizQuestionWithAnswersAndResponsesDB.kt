package app.quiz.db

/**
 * Holds one question with its answer and response rows. Either list may be empty.
 */
data class QuizQuestionWithAnswersAndResponsesDB(
    val quizQuestion: QuizQuestionDB,
    val quizAnswers: List<QuizAnswerDB>,
    val quizResponses: List<QuizResponseDB>
)
