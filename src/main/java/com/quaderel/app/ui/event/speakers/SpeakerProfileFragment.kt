/*
 * Shows one speaker's profile and sessions, using the event and speaker ids from the navigation
 * arguments. The profile view model is first touched in onViewCreated, which registers four
 * observers and then starts both loads. Its emissions come back to this fragment: the speaker
 * binds the profile layout, sessions rebuild the adapter, network errors are shown, and state
 * events either close the screen or show a dialog. The activity-scoped event view model supplies
 * the colours, and profile actions open browser pages or navigate to another profile or an agenda
 * session.
 */
package com.quaderel.app.ui.event.speakers

import analytics.AppAnalytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import browser.BrowserUtils
import app.network.ScreenState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.event.speakers.recycler.SpeakerSessionsAdapter as SessionsRecyclerAdapter
import com.quaderel.domain.agenda.AgendaSessionDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.sephora.R
import injection.inject as injectFragment
import viewmodel.ViewModelFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_speaker_profile.*
import livedata.observe
import app.dashboard.event.EventViewModel
import app.navigation.actions.AgendaDirection
import app.navigation.actions.PersonProfileArgs
import app.ui.animation2.PersonProfileView.PersonProfileActionsView
import sessionkeys.AgendaSessionKeys
import app.speakers.nav.SpeakersState
import app.speakers.nav.SpeakerProfileFragmentArgs

class SpeakerProfileFragment : Fragment(), PersonProfileActionsView {

    /**
     * Set by injectFragment() in onAttach; both lazy view models read it, so neither may be
     * touched before attach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Replaced with a new adapter on every sessions emission, so it holds only the latest list and
     * callbacks.
     */
    private lateinit var _speakerSessionsAdapter: SessionsRecyclerAdapter

    private val navArgs by navArgs<SpeakerProfileFragmentArgs>()

    /**
     * Shared with the host activity; built on first use, which needs the fragment attached or
     * activity!! throws.
     */
    private val _mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventViewModel::class.java)
    }

    /**
     * Scoped to this fragment. The ids are set before the observers so that _speakerLiveData,
     * which is lazy and reads _speakerId, streams this speaker; observers are registered only on
     * this first access.
     */
    private val _speakerProfileViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SpeakerProfileViewModel::class.java).apply {
            val bundle = arguments!!
            eventId = SpeakerProfileFragmentArgs.fromBundle(bundle).eventId
            _speakerId = SpeakerProfileFragmentArgs.fromBundle(bundle).speakerId
            observe(uiState, this@SpeakerProfileFragment::updateFragmentState)
            observe(_speakerLiveData, this@SpeakerProfileFragment::showSpeaker)
            observe(sessions, this@SpeakerProfileFragment::showSpeakerSessions)
            observe(networkState, this@SpeakerProfileFragment::updateNetworkState)
        }
    }

    /**
     * Injection runs before super.onAttach and before any view model access; the timer and display
     * log both use the component and speaker ids from the navigation arguments.
     */
    override fun onAttach(context: Context) {
        injectFragment()
        ScreenOnTimeTimer(
            ViewTag.SpeakerProfileViewTag,
            navArgs.componentId,
            navArgs.speakerId
        ).start(this)
        AppAnalytics.logDisplayScreen(
            ViewTag.SpeakerProfileViewTag,
            navArgs.componentId,
            navArgs.speakerId
        )
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_speaker_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This first access builds the view model and its observers, so they are in place before
        // either load starts.
        _speakerProfileViewModel.loadSpeaker()
        _speakerProfileViewModel.loadSpeakerSessions()
    }

    /**
     * Each browser action runs only while a context exists; a call after detach is dropped.
     */
    override fun showJobTitle(jobTitle: String) {
        context?.let {
            BrowserUtils.openJobTitle(it, jobTitle)
        }
    }

    override fun showCompany(company: String) {
        context?.let {
            BrowserUtils.openCompany(it, company)
        }
    }

    override fun showBio(bio: String) {
        context?.let {
            BrowserUtils.openBio(it, bio)
        }
    }

    override fun showPerson(person: IPerson) {
        navigate(PersonProfileArgs(person))
    }

    /**
     * Empty leaves the screen through the activity; Loaded shows a non-cancellable dialog with the
     * ticket-limit message and an OK button that only closes it; null and any other state do
     * nothing.
     */
    private fun updateFragmentState(state: SpeakersState?) {
        when (state) {
            is SpeakersState.Empty -> (activity as MainActivity).navigateBack(ViewTag.SpeakerProfileViewTag)
            is SpeakersState.Loaded -> {
                val message = getString(R.string.session_ticket_limit_exceeded_error)
                AlertDialog.Builder(context!!)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .setCancelable(false)
                    .show()
            }
            else -> Unit
        }
    }

    /**
     * A null speaker leaves the layout as it was.
     */
    private fun showSpeaker(speaker: SpeakerDomainModel?) {
        if (speaker != null) {
            user_profile_layout.bind(
                this,
                _mainViewModel.getEventColors(),
                speaker
            )
        }
    }

    /**
     * Needs non-null event colours and a non-null list; the click handler, the true flag and the
     * selection callback are handed to the adapter.
     */
    private fun showSpeakerSessions(sessions: List<AgendaSessionDomainModel>?) {
        _speakerSessionsAdapter = SessionsRecyclerAdapter(
            _mainViewModel.getEventColors()!!,
            this::onSessionClick,
            true,
            this::onSessionSelectionChange
        )
        // Hides the sessions section for an empty list, otherwise fills it with the adapter
        user_profile_layout.showSpeakerSessions(_speakerSessionsAdapter, sessions!!)
    }

    private fun updateNetworkState(state: ScreenState?) {
        state?.let { showError(it) }
    }

    private fun onSessionClick(session: AgendaSessionDomainModel) {
        val sessionKey = AgendaSessionKeys.create(
            navArgs.eventId,
            session.id,
            session.componentId,
            true
        )
        // The same navigation event id, session id and true flag used for the key also build the
        // direction.
        navigate(AgendaDirection(navArgs.eventId, session.id, sessionKey, true))
    }

    private fun onSessionSelectionChange(session: AgendaSessionDomainModel, isSelected: Boolean) {
        _speakerProfileViewModel.onAgendaSessionSelectionChange(session, isSelected)
    }
}
