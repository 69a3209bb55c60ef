package com.quaderel.app.ui.event.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import app.quiz.QuizListItem
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.quiz.QuizModeDomainModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import quiz.GetQuizResultDomainBody
import quiz.LoadQuizzesDomainBody
import quiz.ObserveQuizzesDomainBody
import quiz.QuizUseCase
import quizzes.LoadQuizzesUseCase
import java.util.Locale
import javax.inject.Inject

/**
 * View model of the completed and uncompleted quiz tabs: the stored quizzes of a component,
 * filtered by quiz mode, and the results of a quiz.
 */
class QuizViewModel @Inject constructor(
    private val _loadQuizzesUseCase: LoadQuizzesUseCase,
    private val _quizUseCase: QuizUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private var _quizzesDisposable: Disposable? = null

    val uiState = MutableLiveData<QuizUIModel>()

    val filtersIndicatorState = MutableLiveData<QuizUIModel.FiltersStateUpdate>()

    val networkState = NetworkErrorLiveData()

    val quizzesLiveData = MutableLiveData<List<QuizListItem>>()

    /** One filter per quiz mode (id: the mode in lower case), all selected at first so that every quiz is listed. */
    val filterItems: List<FilterItem> = QuizModeDomainModel.values().map { FilterItem(it.name.toLowerCase(Locale.ROOT), it.name, null, true) }

    fun hasActiveFilters(): Boolean = filterItems.any { !it.isSelected }

    /** Lists the stored quizzes of the component, completed or not, of the selected modes. */
    fun loadQuizzes(componentId: Int, areCompleted: Boolean) {
        _quizzesDisposable?.dispose()
        uiState.value = QuizUIModel.Idle
        val modeFilters = filterItems.filter { it.isSelected }.map { it.id }
        _quizzesDisposable = _quizUseCase.applySchedulers(
            _quizUseCase.repository.observeComponentAttendees(ObserveQuizzesDomainBody(componentId, areCompleted, modeFilters))
        ).subscribe({ quizzesLiveData.value = it }, { networkState.handleError(it) })
        disposables.add(_quizzesDisposable!!)
    }

    /**
     * Lists the stored uncompleted quizzes of the component and fetches its quizzes from the server
     * into the database; showLoading puts Loading on uiState while they are fetched.
     */
    fun loadQuizzes(component: ComponentDomainModel, showLoading: Boolean) {
        if (showLoading) {
            uiState.value = QuizUIModel.Loading
        }
        loadQuizzes(component.id, false)
        disposables.add(
            _loadQuizzesUseCase.execute(LoadQuizzesDomainBody(component.eventId, component.id))
                .subscribe({ uiState.value = QuizUIModel.Idle }, { networkState.handleError(it) })
        )
    }

    /** Selects the modes the filter dialog returned and lists the quizzes again. */
    fun applyFilters(componentId: Int, areCompleted: Boolean, filters: List<FilterItem>) {
        filterItems.forEach { item -> item.isSelected = filters.any { it.id == item.id && it.isSelected } }
        filtersIndicatorState.value = QuizUIModel.FiltersStateUpdate(hasActiveFilters())
        loadQuizzes(componentId, areCompleted)
    }

    /** Loads the result of the quiz and emits ShowResults. */
    fun openResults(eventId: Int, componentId: Int, quizId: Int, visibleResults: Boolean) {
        disposables.add(
            _quizUseCase.applySchedulers(
                _quizUseCase.repository.getQuizResults(GetQuizResultDomainBody(eventId, componentId, quizId, visibleResults))
            ).subscribe({ uiState.value = QuizUIModel.ShowResults(it) }, { networkState.handleError(it) })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /** [uiState], under the name the merged Java callbacks write to. */
    @JvmField
    val uiModel: MutableLiveData<QuizUIModel> = uiState
}
