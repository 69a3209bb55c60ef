/*
 * Loads one speaker and that speaker's sessions for the profile screen and changes whether a
 * session is selected, exposing results as LiveData. The fragment must set _speakerId and eventId
 * before calling any method. Every subscription goes into one CompositeDisposable that is disposed
 * when the view model is cleared.
 */
package com.quaderel.app.ui.event.speakers

import app.callback.MultiCallback

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import com.quaderel.domain.agenda.AgendaSessionDomainModel
import com.quaderel.domain.agenda.SessionModel
import livedata.toLiveData
import livedata.LiveEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import requests.SpeakerIdRequest
import agenda.domain.HandleAgendaSessionSelectionDomainBody
import agenda.domain.HandleAgendaSessionSelectionUseCase
import speakers.GetSessionsForSpeakerUseCase
import speakers.LoadSpeakerUseCase
import speakers.ObserveSpeakerUseCase
import app.speakers.nav.SpeakersState

internal class SpeakerProfileViewModel(
    private val _getSessionsForSpeakerUseCase: GetSessionsForSpeakerUseCase,
    private val _observeSpeakerUseCase: ObserveSpeakerUseCase,
    private val _loadSpeakerUseCase: LoadSpeakerUseCase,
    private val _handleAgendaSessionSelectionUseCase: HandleAgendaSessionSelectionUseCase
) : ViewModel() {
    /**
     * Read by the lazy speaker stream and by both load methods; reading it unset throws.
     */
    lateinit var _speakerId: String
    /**
     * Stays -1 until the fragment sets it, and goes into each selection request.
     */
    var eventId: Int = -1

    private val disposables = CompositeDisposable()

    /**
     * Built on first access with the _speakerId of that moment; LATEST keeps only the newest
     * speaker when the observer falls behind.
     */
    val _speakerLiveData by lazy {
        _observeSpeakerUseCase.observeSpeaker(_speakerId).toLiveData(BackpressureStrategy.LATEST)
    }

    val uiState = LiveEvent<SpeakersState>()

    val sessions = MutableLiveData<List<AgendaSessionDomainModel>>()
    val networkState = NetworkErrorLiveData()

    /**
     * The success value is ignored: the speaker reaches the screen only through _speakerLiveData.
     */
    fun loadSpeaker() {
        disposables.add(
            // A failure goes to the merged callback (MultiCallback case 17): a speaker that is gone
            // closes the screen, any other error shows.
            _loadSpeakerUseCase.loadSpeaker(SpeakerIdRequest(_speakerId)).subscribe({ }, MultiCallback(this, 17))
        )
    }

    /**
     * Each emitted list is posted, so it may come from any thread; an error ends the stream and
     * goes to networkState.
     */
    fun loadSpeakerSessions() {
        disposables.add(
            _getSessionsForSpeakerUseCase.getSpeakerSessionsAndObserveChanges(_speakerId).subscribe(
                {
                    sessions.postValue(it)
                },
                {
                    networkState.handleError(it)
                }
            )
        )
    }

    override fun onCleared() {
        // After this, any disposable added to the disposed composite is disposed at once.
        disposables.dispose()
    }

    fun onAgendaSessionSelectionChange(session: AgendaSessionDomainModel, isSelected: Boolean) {
        disposables.add(
            _handleAgendaSessionSelectionUseCase.execute(HandleAgendaSessionSelectionDomainBody(this.eventId, session.componentId, SessionModel(session.id, session.componentId, session.startTimestamp), isSelected)).subscribe(
                {
                    // Success only logs the session id and its new selection state.
                    Log.d("SpeakerProfileViewModel", "Session ${session.id} selected: $isSelected")
                },
                // The ticket limit shows its dialog (MultiCallback case 17).
                MultiCallback(this, 17)
            )
        )
    }

    /** The merged callbacks' name for [sessions], the speaker's loaded sessions. */
    @JvmField
    val speakerItems = sessions
}
