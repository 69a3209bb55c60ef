package quiz

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import quizquestion.QuizQuestionUIModel

/**
 * Receives the outcome of saving the current question's responses and submitting the quiz; a
 * failure lets the next click try again.
 */
class SaveQuizResponseObserver(
    private val viewModel: QuizQuestionViewModel,
    networkLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<Any>(networkLiveData, errorLiveData, mode) {

    override fun onResult(response: Any) {
        viewModel.onQuizSubmitted(response as QuizQuestionUIModel)
    }

    override fun onFailure(error: Throwable) {
        viewModel.isSaving.set(false)
    }
}
