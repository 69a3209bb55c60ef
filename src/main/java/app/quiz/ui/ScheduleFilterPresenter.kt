package app.quiz.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import quiz.QuizQuestionDomainModel
import quiz.QuizState

/**
 * Walks through a quiz's questions: the questions as loaded, the question on screen and the
 * progress shown for it. The quiz starts once, at the first unanswered question.
 */
open class ScheduleFilterPresenter : ViewModel() {

    @JvmField
    var _quizQuestions: List<QuizQuestionDomainModel>? = null

    @JvmField
    var _currentQuizQuestion: QuizQuestionDomainModel? = null

    @JvmField
    var isQuizStarted = false

    /** The question on screen, its 1-based position and the number of questions. */
    @JvmField
    val quizState = MutableLiveData<QuizState.Progress>()

    fun setCurrentQuestion(question: QuizQuestionDomainModel) {
        _currentQuizQuestion = question
    }

    /**
     * The quiz submission of the merged submit step (ReactiveCaseFunction case 1), and the values of
     * the body it sends, in the order of SubmitQuizDomainBody (event, component, quiz, results shown).
     */
    @JvmField
    var scheduleRepository: schedule.ScheduleRepository? = null

    @JvmField
    var quizId = 0

    @JvmField
    var questionId = 0

    @JvmField
    var answerId = 0

    @JvmField
    var answered = false
}
