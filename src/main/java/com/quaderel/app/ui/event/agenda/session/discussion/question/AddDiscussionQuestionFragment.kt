/*
 * Screen for writing a new discussion question for a session. The discussion view model gets its
 * event, agenda and session ids from navigation arguments. It is observed for navigation, messages
 * and the post button's enabled state. onAttach injects dependencies and logs the screen view.
 * onActivityCreated then reads the event colors from the activity-scoped event view model, themes
 * the input and button, hooks up the button and feeds debounced text into the view model. The
 * observers read _eventColors, which is assigned only after the view model is first touched, so
 * they rely on no state arriving before that assignment.
 */
package com.quaderel.app.ui.event.agenda.session.discussion.question

import app.discussion.nav.AddDiscussionQuestionFragmentArgs
import app.discussion.nav.ActionAddDiscussionQuestionFragmentToAddDiscussionQuestionModerationDialog
import analytics.AppAnalytics
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import app.network.ScreenState
import com.quaderel.app.extension.hideViewKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorUIModel
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorViewModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import com.rengwuxian.materialedittext.MaterialEditText
import app.dashboard.event.EventViewModel
import viewmodel.ViewModelFactory
import loading.ViewModelHolder
import com.jakewharton.rxbinding3.widget.textChanges
import injection.FragmentInjector
import livedata.observe
import overlay.FragmentProgressOverlay
import io.reactivex.internal.operators.observable.ObservableMap
import views.showKeyboard
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AddDiscussionQuestionFragment : Fragment() {

    /**
     * Set by FragmentInjector.inject in onAttach. Both lazy view models read it, so neither may be
     * accessed before onAttach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned in onActivityCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _eventColors: EventColorsDomainModel

    /**
     * Already read in onAttach for analytics, which works because the arguments bundle is set
     * before the fragment attaches.
     */
    val navArgs by navArgs<AddDiscussionQuestionFragmentArgs>()

    /**
     * Created on first access, and apply copies the ids and registers the observers. Because it is
     * lazy, this setup runs only once per fragment instance.
     */
    val alreNorViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[AlreNorViewModel::class.java].apply {
            eventId = navArgs.eventId
            agendaId = navArgs.componentId
            sessionId = navArgs.sessionId
            observe(newPostState) {
                // Back returns to the previous screen, and NavigateToThread opens the moderation
                // dialog with the session id and event colors. Other states do nothing here. Both
                // paths hide the keyboard first.
                if (it == AlreNorUIModel.Back) {
                    hideViewKeyboard()
                    findNavController().navigateUp()
                } else if (it == AlreNorUIModel.NavigateToThread) {
                    hideViewKeyboard()

                    val direction = ActionAddDiscussionQuestionFragmentToAddDiscussionQuestionModerationDialog(navArgs.sessionId, _eventColors)
                    navigate(direction)
                }
            }
            observe(showMessageEvent) { message ->
                when (message) {
                    is ScreenState.ServerUnavailable -> {
                        val answer = resources.getString(R.string.error_server_unavailable)
                        showInfoDialog(answer)
                    }
                    is ScreenState.ErrorMessage -> {
                        showInfoDialog(message.message)
                    }
                    is ScreenState.NoInternet -> {
                        val noInternetMessage = resources.getString(R.string.connection_offline_text)
                        showInfoDialog(noInternetMessage)
                    }
                    else -> {
                        // Any other message type falls back to the shared showError handling
                        // instead of a dialog.
                        showError(message)
                    }
                }
            }
            observe(isPostButtonEnabled) {
                // The !! throws on a null value. When the value is true, the button uses the
                // event's primary color as background and its secondary color as text. When it is
                // false, the button uses the fixed disabled and white colors.
                if (it!!) {
                    with(requireView().findViewById<MaterialButton>(R.id.add_question_button)) {
                        isEnabled = true
                        backgroundTintList = ColorStateList.valueOf(Color.parseColor(_eventColors.primaryColor))
                        setTextColor(Color.parseColor(_eventColors.secondaryColor))
                    }
                } else {
                    with(requireView().findViewById<MaterialButton>(R.id.add_question_button)) {
                        isEnabled = false
                        backgroundTintList =
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.disabled_button_color))
                        setTextColor(ContextCompat.getColor(context, R.color.white_100))
                    }
                }
            }
        }
    }

    private val mainViewModel by lazy {
        // Scoped to the activity, so it shares the event data held for the whole activity.
        // activity!! throws if the fragment is detached.
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_add_discussion_question, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This is the first access of alreNorViewModel, which registers its observers.
        ViewModelHolder(
            this,
            FragmentProgressOverlay(this),
            alreNorViewModel.showErrorEvent
        )

        // The !! throws if the event view model has no colors yet.
        _eventColors = mainViewModel.getEventColors()!!

        // Color.parseColor accepts forms like "#RRGGBB", and a malformed string throws
        // IllegalArgumentException.
        val primaryColor = Color.parseColor(_eventColors.primaryColor)
        val contentColor = Color.parseColor(_eventColors.secondaryColor)

        requireView().findViewById<MaterialEditText>(R.id.add_question_edit_text).setPrimaryColor(primaryColor)
        requireView().findViewById<MaterialButton>(R.id.add_question_button).setTextColor(contentColor)
        requireView().findViewById<MaterialButton>(R.id.add_question_button).backgroundTintList =
            ColorStateList.valueOf(primaryColor)

        requireView().findViewById<MaterialButton>(R.id.add_question_button).setOnClickListener {
            alreNorViewModel.postQuestion()
        }
        // The merged click (ClickHandler case 3) sends the question with the anonymous switch's choice.
        requireView().findViewById<MaterialButton>(R.id.add_question_button).setOnClickListener(app.ui.auth.ClickHandler(this, 3))

        // Question text changes, debounced by 300 ms and mapped to strings
        alreNorViewModel.observeFields(
            ObservableMap(
                requireView().findViewById<TextView>(R.id.add_question_edit_text).textChanges()
                    .debounce(300, TimeUnit.MILLISECONDS)
            ) { `object` -> `object`.toString() }
        )

        // Focuses the question field and opens the keyboard so typing can start at once. onPause
        // and both navigation paths hide the keyboard again.
        with(requireView().findViewById<EditText>(R.id.add_question_edit_text)) {
            requestFocus()
            showKeyboard()
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes first so viewModelFactory is set before any later lifecycle step creates
        // a view model.
        FragmentInjector.inject(this)

        val viewTag = ViewTag.AgendaAlreNorNewQuestionView
        val componentId = navArgs.componentId
        val itemId = navArgs.sessionId.toString()
        // The timer is started with this fragment. The display event is logged with the same view
        // tag, component id and session id as a string.
        ScreenOnTimeTimer(viewTag, componentId, itemId).start(this)
        AppAnalytics.logDisplayScreen(viewTag, componentId, itemId)

        super.onAttach(context)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen stops being in the foreground, for example when
        // another screen opens or the app goes to the background.
        hideViewKeyboard()
    }

    private fun showInfoDialog(message: String) {
        // Shows the message with one button that only closes the dialog. It is used for
        // server-unavailable, error-message and offline states.
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(R.string.accept_capital_letters) { dialog, _ -> dialog.dismiss() }
        dialogBuilder.show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
