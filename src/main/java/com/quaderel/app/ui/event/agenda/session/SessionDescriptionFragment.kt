/*
 * Shows one agenda session's details in a tab and wires its actions. onViewCreated copies the
 * navigation arguments into the fragment-scoped SessionViewModel, subscribes to its session,
 * errors, attachments and speakers, then asks it to observe and load the session. The add and
 * remove buttons are bound again in showSession each time a session arrives. The activity-scoped
 * EventViewModel only supplies the event colors. Reminder changes come back through
 * onReminderChanged, which stores them and schedules the reminder for the current session.
 */
package com.quaderel.app.ui.event.agenda.session

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.event.EventViewModel
import attachments.SessionAttachmentsAdapter
import browser.BrowserUtils
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import app.navigation.actions.AttendeesArgs
import com.quaderel.app.extension.navigate
import app.listeners.CaseClickListener
import app.listeners.CaseClickListenerExtended
import app.listeners.SwitchClickListener2
import app.speakers.nav.SpeakerProfileDirections
import com.quaderel.app.ui.event.speakers.recycler.SpeakerAdapter
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup
import com.quaderel.app.ui.widget.rating.ratinglayout.RatingLayout
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import livedata.observe
import sessions.ActionSessionToSessionRating
import sessions.SessionModel
import sessions.SessionViewEvent
import sessions.SessionViewModel
import speakeritems.SpeakerListItem
import viewmodel.ViewModelFactory

/**
 * The "Description" tab of SessionFragment: the session's start, the buttons that add it to or
 * remove it from my agenda, its reminder popup, its rating entry, its attendees, its description, speakers and attachments. It gets
 * SessionFragment's own arguments.
 */
class SessionDescriptionFragment : Fragment(), SessionReminderOptionsPopup.OnReminderChangedListener,
    SessionAttachmentsAdapter.HostCallbacks {

    companion object {
        /**
         * A static field, so Java code can read the session destination id without an instance.
         */
        @JvmField
        val sessionFragmentId = R.id.sessionFragment
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Set in onViewCreated only when EventViewModel has colors; as with any lateinit, reading it
     * while unset throws.
     */
    lateinit var _eventColors: EventColorsDomainModel

    /**
     * Parsed on first use; requireArguments throws if the fragment was given no arguments.
     */
    val args: SessionDescriptionFragmentArgs by lazy {
        SessionDescriptionFragmentArgs.fromBundle(requireArguments())
    }

    val viewModel: SessionViewModel by lazy {
        // Scoped to this fragment and created on first use, which must come after injection has
        // set viewModelFactory.
        ViewModelProviders.of(this, viewModelFactory)[SessionViewModel::class.java]
    }

    /** The same view model as [viewModel]; the reminder popup reads it under this name. */
    val sessionViewModel: SessionViewModel
        get() = viewModel

    val mainViewModel: EventViewModel by lazy {
        // Scoped to the activity, so it is shared with the other fragments of the same activity.
        ViewModelProviders.of(requireActivity(), viewModelFactory)[EventViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection precedes super.onAttach so viewModelFactory is set before any lazy view model
        // is created.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_session_description, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel.getEventColors()?.let { _eventColors = it }
        // eventId and selectedIndex must be set before observeSession and loadSession run;
        // onReminderChanged later reads selectedIndex as the session id.
        viewModel.eventId = args.id
        viewModel.selectedIndex = args.sessionId
        observe(viewModel.mutableSession, ::showSession)
        observe(viewModel.errorEvents, ::onViewEvent)
        viewModel.observeSession(args.id, args.componentId, args.sessionId)
        // The adapter calls back into this fragment's onAttachmentPreview and
        // onAttachmentDownload.
        val attachmentsAdapter = SessionAttachmentsAdapter(this)
        view.findViewById<RecyclerView>(R.id.session_description_attachments_recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = attachmentsAdapter
        }
        observe(viewModel.attachments) { attachmentsAdapter.attachments = it }
        // The session's speakers, each opening the speaker's profile.
        val speakersAdapter = SpeakerAdapter(::openSpeaker)
        view.findViewById<RecyclerView>(R.id.session_description_speakers_recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = speakersAdapter
        }
        // Each emission replaces the whole list with one Speaker row per speaker.
        observe(viewModel.mutableSpeakers) { speakers -> speakersAdapter.setItems(speakers.map { SpeakerListItem.Speaker(it) }) }
        viewModel.loadSession(args.sessionId)

        // Bound once here, unlike the add and remove buttons, which showSession binds for each new
        // session.
        view.findViewById<View>(R.id.session_description_reminder_button)
            .setOnClickListener(SwitchClickListener2(this, 3))
        // Opens the rating screen with the same event, component and session ids this tab was
        // given.
        view.findViewById<RatingLayout>(R.id.session_description_rating_layout).onRateSessionClicked = {
            findNavController().navigate(ActionSessionToSessionRating(args.id, args.componentId, args.sessionId))
        }
        // The session's attendees: the attendees screen with the session as its source.
        view.findViewById<View>(R.id.session_description_attendees_button).setOnClickListener {
            // The attendees screen gets this event and component, a localized title and the
            // session id.
            navigate(AttendeesArgs(args.id, args.componentId, getString(R.string.attendees_title), null, args.sessionId, -1))
        }
    }

    private fun showSession(session: SessionModel) {
        // A session can arrive after the view is destroyed; the update is then dropped.
        val view = view ?: return
        // Formats the start time by the device's 12- or 24-hour setting.
        view.findViewById<TextView>(R.id.session_description_time_text_view).text =
            DateFormat.getTimeFormat(requireContext()).format(session.startTime)
        view.findViewById<TextView>(R.id.session_description_name_text_view).text = session.name
        view.findViewById<TextView>(R.id.session_description_description_text_view).text = session.description
        // Extended passes true (add to my agenda), the plain listener false (remove).
        view.findViewById<View>(R.id.session_description_add_button)
            .setOnClickListener(CaseClickListenerExtended(this, session, 1))
        // Rebinding on every emission replaces the old listeners, so a tap always acts on the
        // latest session.
        view.findViewById<View>(R.id.session_description_remove_button)
            .setOnClickListener(CaseClickListener(this, session, 1))
    }

    private fun openSpeaker(speaker: SpeakerDomainModel) {
        navigate(SpeakerProfileDirections(args.id, args.componentId, speaker.id))
    }

    /**
     * Only error messages are handled; a null message shows an empty toast.
     */
    private fun onViewEvent(event: SessionViewEvent) {
        when (event) {
            is SessionViewEvent.ShowErrorMessage ->
                Toast.makeText(requireContext(), event.message ?: "", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAttachmentPreview(attachment: AgendaSessionAttachmentDomainModel) =
        BrowserUtils.open(requireContext(), attachment.url, attachment.mimeType)

    /**
     * Preview opens the attachment's remote url and download its local path, both with the
     * attachment's MIME type.
     */
    override fun onAttachmentDownload(attachment: AgendaSessionAttachmentDomainModel) =
        BrowserUtils.open(requireContext(), attachment.localPath, attachment.mimeType)

    override fun onReminderChanged(reminderMillis: Long?) {
        // The preference is written under selectedIndex, the session id set in onViewCreated, even
        // when reminderMillis is null.
        viewModel.agendaSharedPreferencesRepository.setReminder(viewModel.selectedIndex, reminderMillis)
        // Scheduling needs the loaded session, so before the first emission only the stored
        // preference changes.
        viewModel.mutableSession.value?.let {
            viewModel.setReminderForAgendaSessionUseCase.execute(args.id, it, reminderMillis)
        }
    }
}
