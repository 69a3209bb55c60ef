/*
 * Drives the session detail screen. Each public method starts an Rx use case, adds its
 * subscription to one CompositeDisposable, posts results to LiveData, and turns failures into
 * ShowErrorMessage events on errorEvents. Subscriptions live until onCleared disposes them all, so
 * each repeated call adds a further concurrent subscription. The eventId field is read by canRate
 * and loadAttendees, so it must be set before those are used.
 */
package sessions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import sellabex.AgendaSessionRatingFourthUseCase
import sellabex.AgendaSessionRatingSecondUseCase
import sellabex.AgendaSessionRatingThirdUseCase
import app.agenda.EventColorsProvider
import app.attendee.domainbody.LoadAttendeesFromAgendaSessionDomainBody
import app.attendees.usecase.AttendeeFetcher
import app.attendees.usecase.AttendeeLoader
import app.preferences.AgendaSharedPreferencesRepository as SessionDao
import app.data.repository.SessionListRepository
import app.event.usecase.GetEventsUseCase
import app.network.NetworkErrorLiveData
import app.sessions.AgendaReminderCleanupUseCase
import agenda.domain.HandleAgendaSessionSelectionDomainBody
import agenda.domain.HandleAgendaSessionSelectionUseCase
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.speakers.SpeakerDomainModel
import domain.agendarating.LoadMyAgendaSessionRatingDomainBody
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent

class SessionViewModel(
    val storageRepository: EventColorsProvider,
    val observeSessionUseCase: ObserveSessionUseCase,
    val loadSessionUseCase: LoadSessionUseCase,
    val getSpeakersFromSessionUseCase: GetSpeakersFromSessionUseCase,
    val loadAgendaSessionRatingUseCase: AgendaSessionRatingSecondUseCase,
    val observeAgendaSessionRatingFromDBUseCase: AgendaSessionRatingFourthUseCase,

    val loadMyAgendaSessionRatingUseCase: AgendaSessionRatingThirdUseCase,
    val loadAttendeesFromAgendaSessionUseCase: AttendeeLoader,
    val observeAttendeesFromAgendaSessionUseCase: AttendeeFetcher,
    val setReminderForAgendaSessionUseCase: AgendaReminderCleanupUseCase,
    val getCurrentEventUseCase: GetEventsUseCase,
    val observeAttachmentsFromAgendaSessionUseCase: ObserveAttachmentsFromAgendaSessionUseCase,
    val handleAgendaSessionSelectionUseCase: HandleAgendaSessionSelectionUseCase,

    val agendaSharedPreferencesRepository: SessionDao,
    val agendaLiveDataProvider: SessionListRepository
) : ViewModel() {

    /**
     * onSessionSelected, setReminder, observeSession and loadMyAgendaSessionRating take their own
     * eventId parameters, which shadow this field.
     */
    var eventId: Int = 0
    var selectedIndex: Int = 0

    /**
     * Owns every subscription started here; disposing it in onCleared stops them together.
     */
    val disposables = CompositeDisposable()

    /**
     * Posted only by the speaker observer that loadSession starts.
     */
    val mutableSpeakers = MutableLiveData<List<SpeakerDomainModel>>()

    /**
     * Fed by observeSession and by a successful selection in onSessionSelected, so either may
     * overwrite the other.
     */
    val mutableSession = MutableLiveData<SessionModel>()

    val sessionRating = MutableLiveData<SessionRating>()
    val attendees = MutableLiveData<List<IPerson>>()
    val attachments = MutableLiveData<List<AgendaSessionAttachmentDomainModel>>()

    /**
     * Receives the throwable's message, which may be null, for failed loads and selections, but
     * never for the own-rating fetch or EventAlreadySelected.
     */
    val errorEvents = LiveEvent<SessionViewEvent>()
    val navigationEvents = LiveEvent<SessionViewEvent>()
    val selectedSessionEvent = NetworkErrorLiveData()

    val currentEventId = MutableLiveData<Int>()
    /**
     * True only when the current event differs from eventId and is not -1. For example, with
     * eventId 7, a current event of 7 gives false, 9 gives true and -1 gives false. The value is
     * recomputed only when currentEventId changes, not when eventId does.
     */
    val canRate = Transformations.map(currentEventId) {
        it != eventId && it != -1
    }

    override fun onCleared() {
        // Once disposed, the CompositeDisposable disposes any later add at once, so no method here
        // can start work after clearing.
        disposables.dispose()
    }

    /**
     * Runs the selection use case with the session's own componentId and the caller's eventId, not
     * the field.
     */
    fun onSessionSelected(eventId: Int, selected: SessionModel, isSelected: Boolean) {
        disposables.add(
            handleAgendaSessionSelectionUseCase.execute(
                HandleAgendaSessionSelectionDomainBody(
                    eventId,
                    selected.componentId,
                    selected,
                    isSelected
                )
            )
                .subscribe({
                    // Deselecting posts nothing, so mutableSession keeps showing the session as it
                    // was before.
                    if (isSelected) {
                        mutableSession.postValue(selected)
                    }

                }, { throwable ->
                    if (throwable !is EventAlreadySelected) {
                        // An EventAlreadySelected failure is dropped silently; every other failure
                        // surfaces as an error message.
                        errorEvents.postValue(SessionViewEvent.ShowErrorMessage(throwable.message))
                    }
                })
        )
    }

    /**
     * The add (true) and remove (false) buttons of the session description; the same work as
     * onSessionSelected.
     */
    fun setReminder(eventId: Int, selected: SessionModel, isSelected: Boolean) =
        onSessionSelected(eventId, selected, isSelected)

    /** Posts the stored session to mutableSession, again whenever it changes. */
    fun observeSession(eventId: Int, componentId: Int, sessionId: Int) {
        // Calling this again for another session leaves the earlier subscription alive and also
        // posting into mutableSession.
        disposables.add(
            observeSessionUseCase.execute(eventId, componentId, sessionId)
                .subscribe({ mutableSession.postValue(it) }, { throwable ->
                    errorEvents.postValue(SessionViewEvent.ShowErrorMessage(throwable.message))
                })
        )
    }

    /**
     * Fetches the session with its speakers, attachments and tags into the store, and posts its
     * stored attachments to attachments and its stored speakers (the speakers component's, linked to
     * the session) to mutableSpeakers, again whenever they change.
     */
    fun loadSession(sessionId: Int) {
        // The fetch result is discarded; data reaches the screen only through the two store
        // observers added next.
        disposables.add(
            loadSessionUseCase.execute(sessionId).subscribe({ }, { throwable ->
                errorEvents.postValue(SessionViewEvent.ShowErrorMessage(throwable.message))
            })
        )
        disposables.add(
            observeAttachmentsFromAgendaSessionUseCase.execute(sessionId)
                .subscribe({ attachments.postValue(it) }, { throwable ->
                    errorEvents.postValue(SessionViewEvent.ShowErrorMessage(throwable.message))
                })
        )
        disposables.add(
            getSpeakersFromSessionUseCase.execute(sessionId)
                .subscribe({ mutableSpeakers.postValue(it) }, { throwable ->
                    errorEvents.postValue(SessionViewEvent.ShowErrorMessage(throwable.message))
                })
        )
    }

    /**
     * Fetches the user's own rating of the session into the store, then runs [then], also when the
     * fetch fails, so the form still opens with what is stored.
     */
    fun loadMyAgendaSessionRating(eventId: Int, componentId: Int, sessionId: Int, then: () -> Unit) {
        // Unlike the other loads, this one posts no error event; the failure path just runs then.
        disposables.add(
            loadMyAgendaSessionRatingUseCase.execute(LoadMyAgendaSessionRatingDomainBody(eventId, componentId, sessionId))
                .subscribe({ then() }, { then() })
        )
    }

    fun loadAttendees(agendaSessionId: Int) {
        // Uses the eventId field rather than a parameter. Success is discarded, so this method
        // posts nothing to attendees itself; only failures produce an event.
        disposables.add(
            loadAttendeesFromAgendaSessionUseCase.loadAttendee(
                LoadAttendeesFromAgendaSessionDomainBody(
                    eventId,
                    agendaSessionId,
                    5,
                    null
                )
            )
                .subscribe({ }, { throwable ->
                    errorEvents.postValue(SessionViewEvent.ShowErrorMessage(throwable.message))
                })
        )
    }

}
