package app.quiz.db

/**
 * Holds a quiz with its questions and answers in the flat QuizQuestionsWithAnswersDB form.
 */
data class QuizWithQuestionsDB(
    @JvmField
    val quiz: QuizDB,
    val quizQuestionsWithAnswersDB: QuizQuestionsWithAnswersDB
)
{
    /** The quiz's questions and answers as the merged Java quiz sync reads them. */
    @JvmField val questionsWithAnswers: QuizQuestionsWithAnswersDB = quizQuestionsWithAnswersDB
}
