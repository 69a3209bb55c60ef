/*
 * Lists the completed quizzes of one event component and sends the user on to filters, results or
 * quiz details. Three view models work together: event and filter state shared with the activity,
 * and a quiz model owned by this fragment whose lazy creation also subscribes the fragment to its
 * UI, filter-indicator and network states. A UI state either starts navigation or, for loading and
 * idle, subscribes the quiz list into the adapter. Filter subscriptions follow visibility:
 * onVisible adds them and hooks the toolbar button, and onInvisible removes them.
 */
package com.quaderel.app.ui.event.quiz.completed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import base.BaseFragment
import app.network.ScreenState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showError
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.app.ui.event.quiz.CompletedQuizFragmentArgs
import com.quaderel.app.ui.event.quiz.QuizDetailsAction
import com.quaderel.app.ui.event.quiz.QuizResultAction
import com.quaderel.app.ui.event.quiz.QuizUIModel
import com.quaderel.app.ui.event.quiz.QuizViewModel
import com.quaderel.app.ui.event.quiz.uncompleted.adapter.QuizAdapterMode
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import app.dashboard.event.EventViewModel
import filter.FilterViewModel
import injection.FragmentInjector
import app.quiz.QuizListItem
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_quiz_completed.*
import livedata.observe
import app.navigation.actions.FilterPopupAction as QuizFiltersAction
import quiz.QuizDomainModel
import recycler.QuizAdapter
import viewmodel.ViewModelFactory
import views.hide
import views.show

class CompletedQuizFragment : BaseFragment(), QuizAdapter.Listener {

    /**
     * Assigned in onActivityCreated, so touching it before then throws.
     */
    lateinit var _quizAdapter: QuizAdapter
    /**
     * Read once in onActivityCreated and passed into every navigation action this fragment builds.
     */
    lateinit var _eventColors: EventColorsDomainModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that
     * activity; it needs viewModelFactory, which is only set once onAttach has run.
     */
    private val _mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    private val _filterViewModel: FilterViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[FilterViewModel::class.java]
    }

    private val navArgs: CompletedQuizFragmentArgs by navArgs()

    /**
     * The apply block runs only on first access, so the three observers are registered exactly
     * once, by whichever call touches this property first.
     */
    private val _quizViewModel: QuizViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[QuizViewModel::class.java].apply {
            this@CompletedQuizFragment.observe(uiState, ::updateFragmentState)
            this@CompletedQuizFragment.observe(filtersIndicatorState, ::onFiltersIndicatorStateUpdate)
            this@CompletedQuizFragment.observe(networkState, ::updateNetworkState)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super so viewModelFactory is ready before any lazy view model can
        // be created.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_quiz_completed, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        ).apply {
            setDrawable(context!!.getDrawable(R.drawable.item_space_divider_1dp)!!)
        }

        _quizAdapter = QuizAdapter(
            QuizAdapterMode.COMPLETED,
            null,
            this,
            _mainViewModel.isLoggedIn()
        )
        quiz_completed_recycler_view.apply {
            addItemDecoration(dividerItemDecoration)
            adapter = _quizAdapter
        }

        // Must run before loadQuizzes: that call creates the quiz model and its observers, and the
        // ShowFilters and ShowResults branches read _eventColors; a null result throws here.
        _eventColors = _mainViewModel.getEventColors()!!
        // First access of _quizViewModel, so the observers attach here; the true flag matches the
        // one used when filters are reapplied.
        _quizViewModel.loadQuizzes(navArgs.quiz.componentId, true)
    }

    override fun observeFilters() {
        // Detaches onApplyFilters so this fragment ignores filter changes until onVisible
        // subscribes again.
        _filterViewModel.appliedFilters.removeObservers(this)
    }

    override fun onInvisible() {
        observeFilters()
    }

    override fun onVisible() {
        // A toolbar click puts ShowFilters with the current filter items into uiState, and
        // updateFragmentState turns that into the filter popup.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
            ?.setOnFilterClickListener {
                _quizViewModel.uiState.value = QuizUIModel.ShowFilters(_quizViewModel.filterItems)
            }

        // Recomputed on each show so the shared toolbar reflects this fragment's filters rather
        // than those of the last visible screen.
        _quizViewModel.filtersIndicatorState.value =
            QuizUIModel.FiltersStateUpdate(isFiltersApplied = _quizViewModel.hasActiveFilters())

        observe(_filterViewModel.appliedFilters, ::onApplyFilters)
    }

    /**
     * Null and any other subclass match no branch and do nothing.
     */
    private fun updateFragmentState(uiModel: QuizUIModel?) {
        when (uiModel) {
            is QuizUIModel.ShowFilters -> navigate(
                QuizFiltersAction(
                    uiModel.filters.toTypedArray(),
                    _eventColors,
                    navArgs.quiz.componentId,
                    null
                )
            )
            is QuizUIModel.ShowResults -> navigate(
                QuizResultAction(
                    componentId = navArgs.quiz.componentId,
                    result = uiModel.result,
                    eventColors = _eventColors
                )
            )
            is QuizUIModel.Loading, QuizUIModel.Idle -> {
                observe(_quizViewModel.quizzesLiveData, ::onQuizListSubmit)
            }
        }
    }

    private fun onFiltersIndicatorStateUpdate(update: QuizUIModel.FiltersStateUpdate?) {
        // The toolbar belongs to the activity, so it is only changed while this fragment is
        // visible; a null update throws.
        if (isVisibleToUser) {
            if (update!!.isFiltersApplied) {
                activity!!
                    .findViewById<MeetingAppBar>(R.id.main_toolbar)
                    .showFilterContainerAndIndicator()
            } else {
                activity!!
                    .findViewById<MeetingAppBar>(R.id.main_toolbar)
                    .showFilterContainerOnly()
            }
        }
    }

    private fun updateNetworkState(state: ScreenState?) {
        showError(state!!)
    }

    private fun onQuizListSubmit(list: List<QuizListItem>?) {
        // A null or empty list, for example after filters exclude every quiz, shows the
        // placeholder.
        if (list.isNullOrEmpty()) {
            quiz_completed_placeholder_container.show()
        } else {
            quiz_completed_placeholder_container.hide()
            quiz_completed_placeholder_container.setText(getString(R.string.filter_placeholder_text))
        }
        _quizAdapter.submitList(list)
    }

    private fun onApplyFilters(filters: List<FilterItem>?) {
        // Null values are skipped; otherwise the quizzes of this component are reloaded with the
        // new filter list.
        if (filters != null) {
            _quizViewModel.applyFilters(navArgs.quiz.componentId, true, filters)
        }
    }

    override fun onQuizItemClick(quiz: QuizDomainModel) {
        // With results visible, the view model decides what to show and reports it back through
        // uiState as ShowResults; otherwise the details screen opens directly.
        if (quiz.visibleResults) {
            _quizViewModel.openResults(
                navArgs.quiz.eventId,
                navArgs.quiz.componentId,
                quiz.id,
                quiz.visibleResults
            )
        } else {
            navigate(QuizDetailsAction(quizId = quiz.id, eventColors = _eventColors))
        }
    }

    override fun onQuizItemAction(quiz: QuizDomainModel) {
    }

}
