package app.quiz.db

/**
 * Both lists are flat. Each answer's quizQuestionId names the question it belongs to.
 */
data class QuizQuestionsWithAnswersDB(
    val quizQuestions: List<QuizQuestionDB>,
    val quizAnswers: List<QuizAnswerDB>
)
{
    /** The questions and answers as the merged Java quiz sync reads them. */
    @JvmField val questions: List<QuizQuestionDB> = quizQuestions
    @JvmField val answers: List<QuizAnswerDB> = quizAnswers
}
