package quiz

import androidx.lifecycle.MutableLiveData
import app.network.NetworkErrorLiveData
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import quizquestion.QuizQuestionUIModel
import quizusecase.SaveQuizResponseUseCase
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The quiz question screen's view model as the merged "finish" click handler reads it, taken at
 * the click: the questions, the question on screen and its responses, and the screen's live data.
 * The handler shows the first unanswered question, or saves the current question's responses and
 * then submits the quiz.
 */
class QuizQuestionViewModel(private val screen: quizquestion.QuizQuestionViewModel) {

    @JvmField
    val _quizQuestions: List<QuizQuestionDomainModel>? = screen._quizQuestions

    @JvmField
    val stateLiveData: MutableLiveData<QuizQuestionUIModel> = screen.stateLiveData

    /** A question set here is shown on the screen. */
    @JvmField
    val currentQuestionLiveData: MutableLiveData<QuizState.ShowQuestion> =
        object : MutableLiveData<QuizState.ShowQuestion>() {
            override fun setValue(value: QuizState.ShowQuestion?) {
                super.setValue(value)
                if (value != null) {
                    screen.showQuestion(value.position - 1)
                }
            }
        }

    @JvmField
    var _currentQuizQuestion: QuizQuestionDomainModel? = screen.currentQuestion

    /** The responses given to the current question, by answer. */
    @JvmField
    val _quizAnswerResponseMap: Map<QuizAnswerDomainModel, QuizResponseDomainModel>? =
        _currentQuizQuestion?.answersWithResponses?.mapNotNull { (answer, response) -> response?.let { answer to it } }?.toMap()

    @JvmField
    val isSaving: AtomicBoolean = screen.isSaving

    @JvmField
    val disposables: CompositeDisposable = screen.compositeDisposable

    @JvmField
    val saveQuizResponseUseCase = SaveQuizResponseUseCase(screen.quizUseCase)

    /** The screen's network errors. */
    @JvmField
    val loadingLiveData: NetworkErrorLiveData = screen.networkLiveData

    /** The loading state of the save, passed on to the screen's progress overlay. */
    @JvmField
    val errorLiveData = NetworkErrorLiveData().apply {
        observeForever { screen.loadingLiveData.value = it }
    }

    fun setCurrentQuestion(question: QuizQuestionDomainModel) {
        _currentQuizQuestion = question
    }

    /** Submits the quiz: its result, or QuizDeleted. */
    fun submitQuiz(): Single<QuizQuestionUIModel> = screen.submitQuiz()

    /** The quiz was submitted (or found deleted); the screen shows the outcome. */
    fun onQuizSubmitted(state: QuizQuestionUIModel) {
        isSaving.set(false)
        screen.isSubmitted = state is QuizQuestionUIModel.ResultLoaded
        stateLiveData.value = state
    }
}
