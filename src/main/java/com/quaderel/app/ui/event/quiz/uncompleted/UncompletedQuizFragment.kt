/*
 * Lists a component's quizzes still to answer and sends a chosen quiz to its details screen.
 * onActivityCreated builds the adapter from the event colours and login state held by the
 * activity-wide EventViewModel, then asks the fragment's own QuizViewModel to load the quizzes of
 * args.component. The first read of viewModel subscribes to its UI and network state. When the UI
 * state first reaches Loading or Idle, the fragment starts observing quizzesLiveData, whose lists
 * fill the adapter and switch the empty-list placeholder. Injection in onAttach has to come first,
 * because both lazy view models read viewModelFactory.
 */
package com.quaderel.app.ui.event.quiz.uncompleted

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import app.dashboard.event.EventViewModel
import app.network.ScreenState
import app.quiz.QuizListItem
import base.BaseFragment
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showError
import com.quaderel.app.ui.event.quiz.QuizDetailsAction
import com.quaderel.app.ui.event.quiz.QuizUIModel
import com.quaderel.app.ui.event.quiz.QuizViewModel
import com.quaderel.app.ui.event.quiz.uncompleted.adapter.QuizAdapterMode
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import injection.FragmentInjector
import kotlinx.android.synthetic.main.fragment_quiz_uncompleted.*
import livedata.observe
import quiz.QuizDomainModel
import recycler.QuizAdapter
import viewmodel.ViewModelFactory
import views.hide
import views.show
import javax.inject.Inject

/**
 * The quiz tab of the quizzes still to answer: fetches the component's quizzes and lists the
 * uncompleted ones; a quiz opens its details.
 */
class UncompletedQuizFragment : BaseFragment(), QuizAdapter.Listener {

    /**
     * Set in onActivityCreated before viewModel is first read, so it is already initialized when
     * the quiz list observer is registered later.
     */
    lateinit var _quizAdapter: QuizAdapter
    /**
     * Read from EventViewModel with !!, so it throws when no colours are available; it goes to the
     * adapter and into every details navigation.
     */
    lateinit var _eventColors: EventColorsDomainModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the activity, so it shares the event's state with the activity's other screens;
     * activity!! throws if this is read while the fragment is detached.
     */
    private val _mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    val args: UncompletedQuizFragmentArgs by navArgs()

    /**
     * Stops the quiz list observer from being registered more than once, since Loading and Idle
     * can each arrive, and more than once.
     */
    private var _quizzesObserved = false

    /**
     * The observers are attached inside lazy, so they are registered on the first read, which is
     * the loadQuizzes call in onActivityCreated.
     */
    val viewModel: QuizViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[QuizViewModel::class.java].apply {
            this@UncompletedQuizFragment.observe(uiState, ::updateFragmentState)
            this@UncompletedQuizFragment.observe(networkState, ::updateNetworkState)
        }
    }

    override fun onAttach(context: Context) {
        // Runs before super, so viewModelFactory is set before anything can read the lazy view
        // models.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_quiz_uncompleted, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        ).apply {
            // Both !! throw if the fragment has no context or the drawable cannot be resolved.
            setDrawable(context!!.getDrawable(R.drawable.item_space_divider_1dp)!!)
        }

        _eventColors = _mainViewModel.getEventColors()!!
        _quizAdapter = QuizAdapter(
            QuizAdapterMode.UNCOMPLETED,
            _eventColors,
            this,
            _mainViewModel.isLoggedIn()
        )
        quiz_uncompleted_recycler_view.apply {
            addItemDecoration(dividerItemDecoration)
            adapter = _quizAdapter
        }

        // This call is also the first read of viewModel, so the state observers are in place
        // before the load starts.
        viewModel.loadQuizzes(args.component, true)
    }

    private fun updateFragmentState(uiModel: QuizUIModel?) {
        // Any other UI state changes nothing here.
        when (uiModel) {
            is QuizUIModel.Loading, QuizUIModel.Idle -> if (!_quizzesObserved) {
                _quizzesObserved = true
                observe(viewModel.quizzesLiveData, ::onQuizListSubmit)
            }
        }
    }

    private fun updateNetworkState(state: ScreenState?) {
        // The !! throws if a null state is posted.
        showError(state!!)
    }

    private fun onQuizListSubmit(list: List<QuizListItem>?) {
        // A null list and an empty list both show the placeholder; a null list is still passed on
        // to submitList.
        if (list.isNullOrEmpty()) {
            quiz_uncompleted_placeholder_container.show()
        } else {
            quiz_uncompleted_placeholder_container.hide()
        }
        _quizAdapter.submitList(list)
    }

    /**
     * The quiz's id, title and question count, together with the event colours and the component,
     * address the details screen.
     */
    override fun onQuizItemClick(quiz: QuizDomainModel) {
        navigate(QuizDetailsAction(quiz.id, _eventColors, args.component, quiz.title, quiz.questionsTotalCount))
    }

    /**
     * Opens the same details screen as a tap on the row.
     */
    override fun onQuizItemAction(quiz: QuizDomainModel) {
        navigate(QuizDetailsAction(quiz.id, _eventColors, args.component, quiz.title, quiz.questionsTotalCount))
    }

    companion object {
        const val PAGER_KEY = 0
    }
}
