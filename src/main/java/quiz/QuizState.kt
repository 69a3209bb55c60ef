package quiz

import quizquestion.QuizQuestionUIModel

/**
 * The quiz question screen's states under the names the merged click handler uses: an unanswered
 * question is the screen's UnansweredError, and ShowQuestion is the question to show at position
 * (1-based) of total.
 */
class QuizState private constructor() {

    class UnansweredQuestions private constructor() {
        companion object {
            @JvmField
            val INSTANCE: QuizQuestionUIModel = QuizQuestionUIModel.UnansweredError
        }
    }

    data class ShowQuestion(
        val question: QuizQuestionDomainModel,
        val position: Int,
        val total: Int
    )

    /** The question on screen at position (1-based) of total, as the quiz presenter publishes it. */
    data class Progress(
        val question: QuizQuestionDomainModel,
        val position: Int,
        val total: Int
    )
}
