package app.quiz.db

/**
 * Holds a quiz with its questions and answers in the flat QuizQuestionsWithAnswersDB form.
 */
data class QuizWithQuestionsDB(
    val quiz: QuizDB,
    val quizQuestionsWithAnswersDB: QuizQuestionsWithAnswersDB
)
