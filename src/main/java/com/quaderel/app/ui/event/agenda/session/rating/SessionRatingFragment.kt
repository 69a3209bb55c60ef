/*
 * Builds a session rating form from rating configurations and sends the user's answers. In
 * onActivityCreated it colors the send button from the event colors, then either rebuilds the form
 * from configurations the rating view model already holds or has the session view model load the
 * user's own rating and, in its callback, requests the configurations. Each configuration adds one
 * view to the container, chosen by its type, and answers are read back from the container's
 * children that implement ResponseView. On pause the current answers are copied into the held
 * configurations, and a feedback-sent emission shows a thank-you snackbar and navigates up.
 */
package com.quaderel.app.ui.event.agenda.session.rating

import analytics.AppAnalytics
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.network.ScreenState
import com.quaderel.app.extension.applyWindowInsetsListener
import com.quaderel.app.extension.hideViewKeyboard
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.rating.closed.ClosedQuestionRatingView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import androidx.appcompat.app.AlertDialog.Builder as ErrorDialog
import app.dashboard.event.EventViewModel
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_session_rating.*
import livedata.observe
import openquestion.RatingOpenView
import overlay.AnimatedProgressOverlay
import loading.ViewModelHolder
import rating.RatingConfiguration
import rating.RatingResponse
import ratingmodels.RatingType
import responseviews.ResponseView
import sessionrating.SessionRatingViewModel as RatingViewModel
import sessionrating.SessionRatingArgs
import stars.RatingStarsView
import viewmodel.ViewModelFactory

class SessionRatingFragment : Fragment() {

    val args by navArgs<SessionRatingArgs>()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The three observers are registered once, on first access, which happens in onActivityCreated
     * when the progress holder reads the progress value.
     */
    private val ratingViewModel: RatingViewModel by lazy {
        ViewModelProviders
                .of(this, viewModelFactory)[RatingViewModel::class.java]
                .also { viewModel ->
                    observe(viewModel.ratingConfigurations, ::onRatingConfigurationUpdate)
                    observe(viewModel.feedbackSent, ::onSendFeedbackSuccess)
                    observe(viewModel.networkState, ::updateNetworkState)
                }
    }

    /** The session screen's view model; it loads the user's own rating before the form is filled. */
    private val sessionViewModel: sessions.SessionViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[sessions.SessionViewModel::class.java]
    }

    /** The click handler (ClickRouter case 2) reads the view model and the answers through these. */
    val viewModel: RatingViewModel get() = ratingViewModel

    fun getResponses(): List<RatingResponse> = getResponsesFromViews()

    private val mainViewModel: EventViewModel by lazy {
        // Scoped to the activity, so it is shared with the host rather than created per fragment;
        // activity!! throws if the fragment is not attached.
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    private fun onRatingConfigurationUpdate(ratingConfigurations: List<RatingConfiguration>?) {

        // Views are only added while the container holds at most one child, so a later emission,
        // such as the value onPause sets, does not append a second set of question views.
        if (agenda_rating_container_linear_layout.childCount <= 1 && ratingConfigurations != null) {
            ratingConfigurations.forEach {
                when (it.type) {
                    RatingType.Stars -> {
                        val ratingStarsView = RatingStarsView(context!!)
                        ratingStarsView.configure(it, args.sessionId)
                        agenda_rating_container_linear_layout.addView(ratingStarsView)
                    }
                    RatingType.Closed -> {
                        val closedRatingView = ClosedQuestionRatingView(context!!)
                        closedRatingView.bind(it, args.sessionId, _eventColors)
                        agenda_rating_container_linear_layout.addView(closedRatingView)
                    }
                    RatingType.Open -> {
                        val ratingOpenView = RatingOpenView(context!!)
                        ratingOpenView.configure(it, args.sessionId, _eventColors)
                        agenda_rating_container_linear_layout.addView(ratingOpenView)
                    }
                }
            }
        }
    }

    /**
     * Runs on every emission of feedbackSent, whatever its value, so any emission both shows the
     * thank-you snackbar and leaves the screen.
     */
    private fun onSendFeedbackSuccess(success: Boolean?) {
        val feedbackThankYou = resources.getString(R.string.feedback_thank_you)
        showSnackbarWithDefaults(feedbackThankYou, R.color.snackbar_green_background_color)
        findNavController().navigateUp()
    }

    private fun updateNetworkState(networkUIModel: ScreenState) {
        // Any other state goes to showError.
        when (networkUIModel) {
            is ScreenState.NoInternet -> showErrorDialog(resources.getString(R.string.connection_offline_text))
            is ScreenState.ServerUnavailable -> showErrorDialog(resources.getString(R.string.error_server_unavailable))
            is ScreenState.ErrorMessage -> showErrorDialog(networkUIModel.message)
            else -> showError(networkUIModel)
        }
    }

    private fun showErrorDialog(message: String) {
        val errorDialog = ErrorDialog(context!!)
        errorDialog.setMessage(message)
        // The empty listener leaves the button to close the dialog with no other action.
        errorDialog.setPositiveButton(R.string.accept_capital_letters) { _, _ -> }
        errorDialog.show()
    }

    /**
     * Set in onActivityCreated before configurations are requested; building a Closed or Open view
     * before then would throw on this lateinit.
     */
    private lateinit var _eventColors: EventColorsDomainModel

    /**
     * Injection must run before anything touches viewModelFactory, which the lazy view models
     * read; the screen timer and analytics use the navigation arguments.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(ViewTag.AgendaSessionRating, args.componentId, args.sessionId.toString())
                .start(this)
        AppAnalytics.logDisplayScreen(ViewTag.AgendaSessionRating, args.componentId, args.sessionId.toString())
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_session_rating, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewModelHolder(this, AnimatedProgressOverlay(this), ratingViewModel.progress)
        applyWindowInsetsListener(agenda_rating_root_coordinator_layout)

        // Throws if the activity's view model has not loaded event colors yet.
        _eventColors = mainViewModel.getEventColors()!!

        // Color.parseColor throws IllegalArgumentException if either stored color string cannot be
        // parsed.
        val primaryColor = Color.parseColor(_eventColors.primaryColor)
        val textColor = Color.parseColor(_eventColors.textColor)

        agenda_rating_send_feedback_button.run {
            setTextColor(textColor)
            backgroundTintList = ColorStateList.valueOf(primaryColor)
        }

        // run returns Unit, so the elvis branch runs only when no configurations are held. On
        // first entry the value is null and the user's rating is loaded before configurations are
        // requested; when configurations are already held, for example those onPause wrote, the
        // form is rebuilt from them with no request.
        ratingViewModel.ratingConfigurations.value?.run {
            onRatingConfigurationUpdate(this)
        } ?: sessionViewModel.loadMyAgendaSessionRating(args.eventId, args.componentId, args.sessionId) {
            ratingViewModel.getRatingConfigurations(args.componentId, args.sessionId)
        }

        agenda_rating_send_feedback_button.setOnClickListener {
            ratingViewModel.sendRating(args.componentId, args.sessionId, getResponsesFromViews())
        }
    }

    /**
     * With children [header, stars, closed with choiceIds = [], open], the header is skipped as it
     * is not a ResponseView and the closed answer is dropped, giving the stars and open responses;
     * a null choiceIds is kept.
     */
    private fun getResponsesFromViews(): List<RatingResponse> {
        return agenda_rating_container_linear_layout
                .children
                .filter { it is ResponseView }
                .map { (it as ResponseView).getResponse() }
                // drops responses whose choice list is present but empty
                .filter { it.choiceIds?.isNotEmpty() ?: true }
                .toList()
    }

    override fun onPause() {
        hideViewKeyboard()
        val responses = getResponsesFromViews()
        // Each configuration whose id matches a response's questionId is copied with that
        // response, and the rest are kept as they are. With configurations 1 and 2 and one
        // response for question 2, only configuration 2 changes. A null value stays null.
        ratingViewModel.ratingConfigurations.value = ratingViewModel.ratingConfigurations.value?.map { domain ->
            responses.find { response -> response.questionId == domain.id }?.let {
                domain.copy(response = it)
            } ?: domain
        }
        super.onPause()
    }

}
