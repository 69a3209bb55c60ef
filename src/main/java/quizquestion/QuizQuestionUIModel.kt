package quizquestion

import com.quaderel.domain.quiz.model.QuizResultDomainModel
import quiz.QuizAnswerDomainModel
import quiz.QuizQuestionDomainModel

/**
 * States of the quiz question screen.
 */
open class QuizQuestionUIModel {

    /** The question at position (1-based) of total. */
    data class QuestionLoaded(
        val question: QuizQuestionDomainModel,
        val position: Int,
        val total: Int
    ) : QuizQuestionUIModel()

    /** The answers already given, to be shown selected. */
    data class AnswersChecked(val answers: List<QuizAnswerDomainModel>) : QuizQuestionUIModel()

    /** The quiz was submitted and this is its result. */
    data class ResultLoaded(val result: QuizResultDomainModel) : QuizQuestionUIModel()

    object UnansweredError : QuizQuestionUIModel()

    object QuizDeleted : QuizQuestionUIModel()
}
