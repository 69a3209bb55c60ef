/*
 * Shows one quiz question at a time with its answers as radio, checkbox or text views, and lets
 * the user move between questions by buttons or swipes and then submit. The quiz question view
 * model drives the screen: its lazily created instance registers observers for state, the current
 * question and network errors. The fragment gives it the ids before subscribing to the question
 * stream in onActivityCreated. Answer views report checks and debounced text back through
 * updateResponse, and a ResultLoaded state navigates to the result or answer screen. Event colors
 * come from the activity-scoped event view model, and a matching quiz-deleted push from the
 * activity-scoped home view model re-reads the quiz.
 */
package com.quaderel.app.ui.event.quiz.question

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.AppAnalytics
import com.jakewharton.rxbinding3.widget.textChanges
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.button.MaterialButton
import com.quaderel.app.extension.applyWindowInsetsListener
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.resetToolbarElevation
import com.quaderel.app.extension.setToolbarElevated
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.quiz.QuizQuestionModeDomainModel
import com.quaderel.sephora.R
import com.rengwuxian.materialedittext.MaterialEditText
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.gesture.SwipeGestureListener
import injection.FragmentInjector
import livedata.observe
import loading.ViewModelHolder
import app.dashboard.event.EventViewModel
import app.network.ScreenState
import overlay.AnimatedProgressOverlay
import app.component.events.HomeViewModel
import app.component.events.ComponentEvent
import quizanswer.IQuizAnswer
import quizanswer.QuizCheckboxAnswerView
import quizanswer.QuizRadioAnswerView
import quizanswer.QuizTextAnswerView
import quiz.ObserveQuizQuestionsDomainBody
import quizmodel.QuizIdDomainBody
import quiz.QuizResponseDomainModel
import quizquestion.NestedScrollTouchListener
import quizquestion.QuizAnswerAction
import quizquestion.QuizQuestionFragmentArgs
import quizquestion.QuizQuestionUIModel
import quizquestion.QuizQuestionViewModel
import quizquestion.QuizResultAction
import quizquestion.RootTouchListener
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import viewmodel.ViewModelFactory
import views.hide
import views.show
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements both answer view listeners, so every radio and checkbox view built for a question
 * reports its check changes back here through onQuizAnswerChecked.
 */
class QuizQuestionFragment :
    Fragment(),
    QuizRadioAnswerView.Listener,
    QuizCheckboxAnswerView.Listener {

    /**
     * Set by FragmentInjector.inject in onAttach; every view model lookup below goes through it,
     * so none of them may run before onAttach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val navArgs: QuizQuestionFragmentArgs by navArgs()

    /**
     * Created on first access, and that first access also registers the state, question and
     * network observers, so they are attached once per fragment instance.
     */
    private val _quizQuestionViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[QuizQuestionViewModel::class.java].also {
            observe(it.stateLiveData, ::updateFragmentState)
            observe(it.questionLiveData, ::onQuizQuestionSubmit)
            observe(it.networkLiveData, ::updateNetworkState)
        }
    }

    /**
     * Shared with the hosting activity, so the colors read later are the ones the activity already
     * holds; activity!! throws if the fragment has no activity.
     */
    private val _mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    /**
     * Activity-scoped as well; its first access subscribes updateComponent to component events,
     * which is why onActivityCreated ends by touching it.
     */
    private val _pusherViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[HomeViewModel::class.java].also {
            observe(it.componentEvents, ::updateComponent)
        }
    }

    /** The screen's view model, as the click handlers read it. */
    val viewModel: QuizQuestionViewModel
        get() = _quizQuestionViewModel

    /**
     * Set in onActivityCreated and handed to every answer view and to both navigation actions, so
     * reading it before then throws.
     */
    private lateinit var _eventColors: EventColorsDomainModel

    /**
     * Built in onCreateView, so it exists before any touch listener on the inflated view can fire.
     */
    lateinit var gestureDetector: GestureDetector

    /**
     * Injection runs first so viewModelFactory is set; then a screen-time timer starts and a
     * display_screen analytics event is logged with the view tag, component id and quiz id.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        val viewTag: ViewTag = ViewTag.QuizQuestionViewTag
        ScreenOnTimeTimer(viewTag, navArgs.component.id, navArgs.quizId.toString()).start(this)

        // "display_screen" analytics event for this screen
        val componentId: Int? = navArgs.component.id
        val itemId: String? = navArgs.quizId.toString()
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        // component_id is left out when the id is null; itemId comes from toString and so is never
        // null, which means item_id is always written.
        if (componentId != null) {
            bundle.putInt("component_id", componentId)
        }
        if (itemId != null) {
            bundle.putString("item_id", itemId)
        }
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Swipes call the same onNext and onPrevious as the next and previous buttons, so both
        // inputs move through questions identically.
        gestureDetector = GestureDetector(
            activity,
            object : SwipeGestureListener() {
                override fun onSwipeNext() = _quizQuestionViewModel.onNext()
                override fun onSwipePrevious() = _quizQuestionViewModel.onPrevious()
            }
        )

        return inflater.inflate(R.layout.fragment_quiz_question, container, false).apply {
            setOnTouchListener(RootTouchListener(this@QuizQuestionFragment))
        }
    }

    /**
     * Order matters: the view model gets its ids before the question stream is subscribed at the
     * end, because that stream is built from quizId.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val rootView: View = requireView().findViewById(R.id.quiz_question_root_constraint_layout)
        applyWindowInsetsListener(rootView)

        // Ties the view model's loading flag to an animated progress overlay over this fragment.
        ViewModelHolder(
            this,
            AnimatedProgressOverlay(this),
            _quizQuestionViewModel.loadingLiveData
        )

        // isSubmitted is reset to false each time the view is created, while isCompleted comes
        // from the navigation arguments.
        _quizQuestionViewModel.apply {
            eventId = navArgs.component.eventId
            componentId = navArgs.component.id
            quizId = navArgs.quizId
            isSubmitted = false
            isCompleted = navArgs.isCompleted
        }

        // The title is read by parsing the arguments bundle again; arguments!! throws if the
        // fragment was created without arguments.
        setToolbarTitle(QuizQuestionFragmentArgs.fromBundle(arguments!!).title)

        // A null from getEventColors throws here, so the event colors must already be loaded when
        // this screen opens.
        _eventColors = _mainViewModel.getEventColors()!!

        // parseColor throws IllegalArgumentException for text that is not a color such as #RRGGBB
        // or a known color name.
        val mainBackgroundColor: Int = Color.parseColor(_eventColors.primaryColor)
        val mainTextColor: Int = Color.parseColor(_eventColors.secondaryColor)

        requireView().findViewById<View>(R.id.quiz_question_header_background_view).background =
            ColorDrawable(mainBackgroundColor)
        requireView().findViewById<TextView>(R.id.quiz_question_title_text_view).setTextColor(
            ColorStateList.valueOf(mainTextColor)
        )
        requireView().findViewById<TextView>(R.id.quiz_question_indicator_text_view).setTextColor(
            ColorStateList.valueOf(mainTextColor)
        )

        // The primary color fills the header and the next, previous and submit buttons, and the
        // secondary color is used for all their text.
        requireView().findViewById<MaterialButton>(R.id.quiz_question_next_button).apply {
            backgroundTintList =
                ColorStateList.valueOf(mainBackgroundColor)
            setTextColor(ColorStateList.valueOf(mainTextColor))
        }

        requireView().findViewById<MaterialButton>(R.id.quiz_question_previous_button).apply {
            backgroundTintList =
                ColorStateList.valueOf(mainBackgroundColor)
            setTextColor(ColorStateList.valueOf(mainTextColor))
        }

        requireView().findViewById<MaterialButton>(R.id.quiz_question_submit_button).apply {
            backgroundTintList =
                ColorStateList.valueOf(mainBackgroundColor)
            setTextColor(ColorStateList.valueOf(mainTextColor))
        }

        requireView().findViewById<RoundCornerProgressBar>(R.id.quiz_question_progress_bar)
            .setProgressColor(Color.parseColor(_eventColors.accentColor))

        // The buttons are looked up again by id to attach click handlers; next and previous reach
        // the same view model calls as the swipe gestures.
        requireView().findViewById<MaterialButton>(R.id.quiz_question_next_button).apply {
            setOnClickListener {
                _quizQuestionViewModel.onNext()
            }
        }

        requireView().findViewById<MaterialButton>(R.id.quiz_question_previous_button).apply {
            setOnClickListener {
                _quizQuestionViewModel.onPrevious()
            }
        }

        requireView().findViewById<MaterialButton>(R.id.quiz_question_submit_button).apply {
            setOnClickListener {
                _quizQuestionViewModel.onFinish()
            }
        }

        // The answer scroll view gets its own touch listener, which receives this fragment.
        requireView()
            .findViewById<NestedScrollView>(R.id.quiz_question_answers_container_nested_scroll)
            .setOnTouchListener(NestedScrollTouchListener(this))

        // Subscribes to the question list for quizId through the use case's scheduler wrapping and
        // hands each emission to onQuizQuestionsLoaded. The disposable is kept in the view model's
        // compositeDisposable. An error reaches the empty handler, which ends the stream without
        // showing anything.
        _quizQuestionViewModel.apply {
            compositeDisposable.add(
                observeQuizQuestionsUseCase.applySchedulers(
                    observeQuizQuestionsUseCase.repository.observeQuizQuestions(
                        ObserveQuizQuestionsDomainBody(quizId)
                    )
                )
                    .doOnNext { onQuizQuestionsLoaded(it) }
                    .subscribe({ }, { })
            )
        }
        // Evaluated only for its side effect: the first access of the lazy property subscribes
        // updateComponent to component events.
        _pusherViewModel
    }

    /**
     * The toolbar stays flat while this screen is in front, and onPause restores the elevation for
     * the next screen.
     */
    override fun onResume() {
        resetToolbarElevation()
        super.onResume()
    }

    override fun onPause() {
        setToolbarElevated()
        super.onPause()
    }

    /**
     * Acts only on a QuizDeleted event whose component id and quiz id both match this screen's
     * arguments; every other event is ignored. On a match it chains the repository call into a
     * getQuiz read and passes the result to onQuizReceived, and errors are dropped.
     */
    private fun updateComponent(message: ComponentEvent) {
        when (message) {
            is ComponentEvent.QuizDeleted -> {
                if (message.componentId == navArgs.component.id && message.quizId == navArgs.quizId) {
                    _quizQuestionViewModel.apply {
                        compositeDisposable.add(
                            quizUseCase.applySchedulers(
                                // The deleted quiz leaves the local store first (the repository's delete), so the read finds none.
                                quizUseCase.repository.isComponentFavourite(quiz.DeleteQuizDomainBody(message.quizId)).flatMap {
                                quizUseCase.repository.getQuiz(QuizIdDomainBody(message.quizId))
                                }
                            )
                                .subscribe({ onQuizReceived(it) }, { })
                        )
                    }
                }
            }
            else -> return
        }
    }

    private fun updateFragmentState(uiModel: QuizQuestionUIModel) {
        uiModel.apply {
            when (this) {
                is QuizQuestionUIModel.AnswersChecked -> {
                    val container: LinearLayout = requireView()
                        .findViewById(R.id.quiz_question_answers_container_linear_layout)
                    // Every child of the answer container must be an IQuizAnswer view or the cast
                    // throws; each child whose id appears in answers is selected. Example:
                    // children with ids 4, 7 and 9 and answers with ids 7 and 9 select the second
                    // and third child.
                    for (i in 0 until container.childCount) {
                        val quizAnswerUiModel = container.getChildAt(i) as IQuizAnswer
                        answers
                            .firstOrNull { it.id == quizAnswerUiModel.getQuizAnswerID() }
                            ?.let { quizAnswerUiModel.select() }
                    }
                }
                is QuizQuestionUIModel.ResultLoaded -> {
                    // A passed result goes to the result screen with the full result; otherwise
                    // only the quiz id and the colors go to the answer screen.
                    if (result.passed) {
                        navigate(QuizResultAction(result.quizId, result, _eventColors))
                    } else {
                        navigate(QuizAnswerAction(result.quizId, _eventColors))
                    }
                }
                is QuizQuestionUIModel.UnansweredError -> {
                    showErrorDialog(
                        getString(R.string.quiz_unanswered_question_error)
                    )
                }
                is QuizQuestionUIModel.QuizDeleted -> {
                    showErrorDialog(
                        getString(R.string.quiz_deleted_error)
                    )

                    // navigateUp runs right after the dialog is shown, without waiting for the
                    // user to dismiss it.
                    findNavController().navigateUp()
                }
            }
        }
    }

    /**
     * Redraws the whole question: title, position text, progress, button visibility, and then the
     * answer views. A null emission leaves the screen unchanged.
     */
    private fun onQuizQuestionSubmit(uiModel: QuizQuestionUIModel.QuestionLoaded?) {
        if (uiModel == null) {
            return
        }

        requireView().findViewById<TextView>(R.id.quiz_question_title_text_view)
            .text = uiModel.question.text

        // Example: position 3 of total 5 shows the question label followed by 3/5.
        requireView().findViewById<TextView>(R.id.quiz_question_indicator_text_view).text =
            "${getString(R.string.quiz_question)} ${uiModel.position}/${uiModel.total}"

        // position is converted to Float before dividing, so 3 of 5 gives 60 instead of the
        // integer result 0.
        requireView().findViewById<RoundCornerProgressBar>(R.id.quiz_question_progress_bar)
            .setProgress(uiModel.position.toFloat() / uiModel.total * 100)

        // The previous question's answer views are removed first so the new answers do not stack
        // under them.
        requireView().findViewById<LinearLayout>(R.id.quiz_question_answers_container_linear_layout)
            .removeAllViews()

        setButtonsState(uiModel.position, uiModel.total)

        val quizQuestion = uiModel.question
        quizQuestion.answersWithResponses.entries.forEach {
            val question = it.key
            val answer = it.value

            // Each entry pairs an answer option, named question here, with the user's saved
            // response, or null when there is none. A non-radio option becomes a text view. For a
            // radio option, the question's own mode chooses between a radio view and a checkbox
            // view.
            if (question.mode == QuizQuestionModeDomainModel.RADIO) {
                if (quizQuestion.mode == QuizQuestionModeDomainModel.RADIO) {

                    QuizRadioAnswerView(context!!).apply {
                        setOnCheckedChangeListener(this@QuizQuestionFragment)
                        initView(question, answer, _eventColors)
                        requireView().findViewById<LinearLayout>(R.id.quiz_question_answers_container_linear_layout)
                            .addView(this)
                    }
                } else {
                    QuizCheckboxAnswerView(context!!).apply {
                        setOnCheckedChangeListener(this@QuizQuestionFragment)
                        eventColors = _eventColors
                        answerId = question.id
                        text = question.text
                        // A saved response shows the box as checked, and a null one leaves it
                        // unchecked.
                        if (answer == null) {
                            setUnchecked()
                        } else {
                            setChecked()
                        }
                        requireView().findViewById<LinearLayout>(R.id.quiz_question_answers_container_linear_layout)
                            .addView(this)
                    }
                }
            } else {
                QuizTextAnswerView(context!!).apply {
                    eventColors = _eventColors
                    answerId = question.id
                    // With no saved response the empty state is shown; otherwise the saved text is
                    // filled in and the answered state is shown.
                    if (answer == null) {
                        showEmptyState()
                    } else {
                        setText(answer.text)
                        showAnsweredState()
                    }
                    // skipInitialValue keeps the view's initial text from counting as an edit.
                    // debounce waits until typing pauses for 300 ms, and observeOn switches back
                    // to the main thread before mapping and updating the view's state.
                    onAnswerTextChangeObservable = findViewById<MaterialEditText>(R.id.quiz_answer_text_edit_text)
                        .textChanges()
                        .skipInitialValue()
                        .debounce(
                            300L,
                            TimeUnit.MILLISECONDS
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { mapToResponse(it) }
                        .doOnNext { updateAnswerState(it) }

                    // Each debounced response is moved to the io scheduler and passed to
                    // updateResponse with true, and the subscription is held by the view model's
                    // compositeDisposable.
                    val quizQuestionViewModel = _quizQuestionViewModel
                    quizQuestionViewModel.compositeDisposable.add(
                        onAnswerTextChangeObservable
                            .observeOn(Schedulers.io())
                            .subscribe({ quizQuestionViewModel.updateResponse(it, true) }, { })
                    )

                    requireView().findViewById<LinearLayout>(R.id.quiz_question_answers_container_linear_layout)
                        .addView(this)
                }
            }
        }
    }

    /**
     * Positions are 1-based. A one-question quiz is checked first because its single position
     * equals both 1 and size, and that case shows only submit. Otherwise the last position shows
     * previous and submit, the first shows only next, and any position in between shows next and
     * previous. Example: with size 4, index 4 hides next, and index 1 hides previous and submit.
     */
    private fun setButtonsState(currentIndex: Int, size: Int) {
        if (size == 1) {
            requireView().findViewById<View>(R.id.quiz_question_next_button).hide()
            requireView().findViewById<View>(R.id.quiz_question_previous_button).hide()
            requireView().findViewById<View>(R.id.quiz_question_submit_button).show()
        } else {
            when {
                currentIndex == size -> {
                    requireView().findViewById<View>(R.id.quiz_question_next_button).hide()
                    requireView().findViewById<View>(R.id.quiz_question_previous_button).show()
                    requireView().findViewById<View>(R.id.quiz_question_submit_button).show()
                }
                currentIndex == 1 -> {
                    requireView().findViewById<View>(R.id.quiz_question_next_button).show()
                    requireView().findViewById<View>(R.id.quiz_question_previous_button).hide()
                    requireView().findViewById<View>(R.id.quiz_question_submit_button).hide()
                }
                else -> {
                    requireView().findViewById<View>(R.id.quiz_question_next_button).show()
                    requireView().findViewById<View>(R.id.quiz_question_previous_button).show()
                    requireView().findViewById<View>(R.id.quiz_question_submit_button).hide()
                }
            }
        }
    }

    /**
     * Radio and checkbox views call this with the answer id; it is wrapped in a response whose
     * second value is null and passed to updateResponse with the checked flag.
     */
    override fun onQuizAnswerChecked(quizAnswerDomainModel: Int, isChecked: Boolean) {
        _quizQuestionViewModel.updateResponse(QuizResponseDomainModel(quizAnswerDomainModel, null), isChecked)
    }

    /**
     * The positive button has an empty handler, so pressing it only dismisses the dialog.
     */
    fun showErrorDialog(error: String) {
        AlertDialogBuilder(context!!).apply {
            setMessage(error)
            setPositiveButton(
                R.string.accept_capital_letters
            ) { _, _ ->
            }
            show()
        }
    }

    /**
     * No internet, server unavailable and server messages each get a dialog; any other state goes
     * to the shared showError extension.
     */
    private fun updateNetworkState(state: ScreenState) {
        state.apply {
            when (this) {
                is ScreenState.NoInternet -> showErrorDialog(resources.getString(R.string.connection_offline_text))
                is ScreenState.ServerUnavailable -> showErrorDialog(resources.getString(R.string.error_server_unavailable))
                is ScreenState.ErrorMessage -> showErrorDialog(message)
                else -> showError(state)
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /** The screen's view model as the merged finish click handler reads it, taken at the click. */
    fun getQuizQuestionViewModel(): quiz.QuizQuestionViewModel = quiz.QuizQuestionViewModel(_quizQuestionViewModel)
}
