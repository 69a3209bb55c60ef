package functions

import io.reactivex.Single
import io.reactivex.functions.Function
import quiz.QuizQuestionViewModel
import quizquestion.QuizQuestionUIModel

/**
 * The step the merged quiz click handler runs once the current question's responses are saved:
 * submitting the quiz. type is the handler's number for this step (1).
 */
class ViewModelFunction(
    private val viewModel: QuizQuestionViewModel,
    private val type: Int
) : Function<Any, Single<QuizQuestionUIModel>> {

    override fun apply(saved: Any): Single<QuizQuestionUIModel> = viewModel.submitQuiz()
}
