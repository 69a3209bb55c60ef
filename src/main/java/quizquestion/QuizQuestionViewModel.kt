package quizquestion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.MultiActionListener
import app.network.NetworkErrorLiveData
import app.quiz.ui.ScheduleFilterPresenter
import app.network.ScreenState
import com.quaderel.app.ui.event.quiz.question.QuizMoveDirection
import com.quaderel.domain.quiz.QuizQuestionModeDomainModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import quiz.QuizDomainModel
import quiz.QuizQuestionDomainModel
import quiz.QuizResponseDomainModel
import quiz.QuizUseCase
import quiz.SaveQuizResponseDomainBody
import quiz.SubmitQuizDomainBody
import quizmodel.QuizIdDomainBody
import javax.inject.Inject

/**
 * View model of the quiz question screen: steps through the stored questions of the quiz, saves
 * each response as it is given and submits the quiz once every question is answered.
 */
class QuizQuestionViewModel @Inject constructor(
    val observeQuizQuestionsUseCase: QuizUseCase,
    val quizUseCase: QuizUseCase
) : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    val stateLiveData = MutableLiveData<QuizQuestionUIModel>()

    val questionLiveData = MutableLiveData<QuizQuestionUIModel.QuestionLoaded>()

    val networkLiveData = NetworkErrorLiveData()

    val loadingLiveData = MutableLiveData<ScreenState>()

    var eventId: Int = 0
    var componentId: Int = 0
    var quizId: Int = 0
    var isSubmitted: Boolean = false
    var isCompleted: Boolean = false

    var _quizQuestions: List<QuizQuestionDomainModel> = emptyList()

    private var _currentIndex = 0

    /**
     * Keeps the latest stored questions; the current question is drawn on the first load only, as
     * later emissions carry the responses the screen has just given.
     */
    fun onQuizQuestionsLoaded(questions: List<QuizQuestionDomainModel>) {
        val isFirstLoad = _quizQuestions.isEmpty()
        _quizQuestions = questions
        if (isFirstLoad && questions.isNotEmpty()) {
            showCurrentQuestion()
        }
    }

    fun onNext() = move(QuizMoveDirection.NEXT)

    fun onPrevious() = move(QuizMoveDirection.PREVIOUS)

    /**
     * Moves to the next or previous question through the merged step (MultiActionListener case 6)
     * on the quiz question presenter; the question it selects is shown.
     */
    fun move(direction: QuizMoveDirection) {
        presenter._quizQuestions = _quizQuestions
        presenter._currentQuizQuestion = currentQuestion
        MultiActionListener(direction, presenter, 6).accept(true)
    }

    /** The quiz question presenter that case 6 moves; the question it selects is shown. */
    private val presenter by lazy {
        ScheduleFilterPresenter().apply { quizState.observeForever { progress -> showQuestion(progress.position - 1) } }
    }

    private fun showCurrentQuestion() {
        questionLiveData.value = QuizQuestionUIModel.QuestionLoaded(_quizQuestions[_currentIndex], _currentIndex + 1, _quizQuestions.size)
    }

    /**
     * Stores the response of the answer's question: a checked radio answer replaces the others, a
     * check box or a text is added (replacing its own earlier one), an unchecked answer is removed.
     */
    fun updateResponse(response: QuizResponseDomainModel, isChecked: Boolean) {
        val question = _quizQuestions.firstOrNull { q -> q.answersWithResponses.keys.any { it.id == response.quizAnswerId } } ?: return
        val others = question.answersWithResponses.values.filterNotNull().filter { it.quizAnswerId != response.quizAnswerId }
        val responses = when {
            !isChecked -> others
            question.mode == QuizQuestionModeDomainModel.RADIO -> listOf(response)
            else -> others + response
        }
        compositeDisposable.add(
            quizUseCase.applySchedulers(quizUseCase.repository.isEventFavourite(SaveQuizResponseDomainBody(question.id, responses)))
                .subscribe({ }, { networkLiveData.handleError(it) })
        )
    }

    /** The quiz again, or no quiz when it was deleted. */
    fun onQuizReceived(quizzes: List<QuizDomainModel>) {
        if (quizzes.isEmpty()) {
            stateLiveData.value = QuizQuestionUIModel.QuizDeleted
        }
    }

    /** Submits the quiz when every question has a response; otherwise shows UnansweredError. */
    fun onFinish() {
        val isUnanswered = _quizQuestions.any { q -> q.answersWithResponses.values.none { it != null && !(q.mode == QuizQuestionModeDomainModel.TEXT && it.text.isNullOrBlank()) } }
        if (isUnanswered) {
            stateLiveData.value = QuizQuestionUIModel.UnansweredError
            return
        }
        loadingLiveData.value = ScreenState.Loading
        compositeDisposable.add(
            quizUseCase.applySchedulers(
                quizUseCase.repository.getQuiz(QuizIdDomainBody(quizId)).flatMap { quizzes ->
                    if (quizzes.isEmpty()) {
                        Single.just(QuizQuestionUIModel.QuizDeleted)
                    } else {
                        quizUseCase.repository.getQuizResult(SubmitQuizDomainBody(eventId, componentId, quizId, quizzes.first().visibleResults))
                            .map { QuizQuestionUIModel.ResultLoaded(it) }
                    }
                }
            ).subscribe({
                loadingLiveData.value = ScreenState.HideLoading
                isSubmitted = it is QuizQuestionUIModel.ResultLoaded
                stateLiveData.value = it
            }, {
                loadingLiveData.value = ScreenState.HideLoading
                networkLiveData.handleError(it)
            })
        )
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /** Set while the merged finish click handler saves the current question and submits the quiz. */
    val isSaving = java.util.concurrent.atomic.AtomicBoolean(false)

    /** The question on screen, or null before the questions are loaded. */
    val currentQuestion: QuizQuestionDomainModel?
        get() = _quizQuestions.getOrNull(_currentIndex)

    /** Shows the question at index (0-based). */
    fun showQuestion(index: Int) {
        if (index in _quizQuestions.indices) {
            _currentIndex = index
            showCurrentQuestion()
        }
    }

    /** Submits the quiz as onFinish does: its result, or QuizDeleted when the quiz is gone. */
    fun submitQuiz(): Single<QuizQuestionUIModel> =
        quizUseCase.applySchedulers(
            quizUseCase.repository.getQuiz(QuizIdDomainBody(quizId)).flatMap { quizzes ->
                if (quizzes.isEmpty()) {
                    Single.just<QuizQuestionUIModel>(QuizQuestionUIModel.QuizDeleted)
                } else {
                    quizUseCase.repository.getQuizResult(SubmitQuizDomainBody(eventId, componentId, quizId, quizzes.first().visibleResults))
                        .map<QuizQuestionUIModel> { QuizQuestionUIModel.ResultLoaded(it) }
                }
            }
        )
}
