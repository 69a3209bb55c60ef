package app.ui.actions

import android.os.Bundle
import androidx.lifecycle.ViewModel
import analytics.AppAnalytics
import app.agenda.AuthorizationRepository
import app.agenda.EventColorsProvider
import app.event.usecase.DeleteEventsUseCase
import app.event.usecase.GetEventUseCase
import app.event.usecase.SetCurrentEventUseCase
import app.event.usecase.SyncRestEventsUseCase
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import app.work.WorkRepository
import livedata.LiveEvent
import com.google.firebase.messaging.FirebaseMessaging
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.exceptions.RestApiException
import domain.component.EventComponentsUseCase
import domain.event.LoadEventDomainBody
import domain.event.ValidateAccessCodeDomainBody
import io.reactivex.disposables.CompositeDisposable
import app.banners.GetBannersFromEventUseCase
import app.banners.LoadBannersUseCase
import joinevent.JoinEventUIState as JoinEventState

class EventAccessViewModel(
    private val setAsCurrentEventUseCase: SetCurrentEventUseCase,
    private val loadEventWithComponentsUseCase: GetEventUseCase,
    private val attendEventUseCase: DeleteEventsUseCase,
    private val validateAccessCodeUseCase: SyncRestEventsUseCase,
    private val authorizationRepository: AuthorizationRepository,
    @JvmField val loadDefaultComponentUseCase: EventComponentsUseCase,
    @JvmField val loadBannersUseCase: LoadBannersUseCase,
    @JvmField val getBannersFromEventUseCase: GetBannersFromEventUseCase,
    private val storageRepository: EventColorsProvider,
    private val workRepository: WorkRepository
) : ViewModel() {

    val loadingError = NetworkErrorLiveData()

    val attendError = NetworkErrorLiveData()

    val uiState = LiveEvent<JoinEventState>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    fun attend(eventDomainModel: EventDomainModel, ignoreAccessCodeRequired: Boolean, attendAsGuest: Boolean) {
        // An event that needs an access code and has no stored label for its id asks for one;
        // false marks the code as not yet rejected.
        if (eventDomainModel.isAccessCodeRequired && storageRepository.getLabel(eventDomainModel.id) == null) {
            uiState.postValue(JoinEventState.AccessCodeRequired(false))
        // Attending is allowed when forced, for open-access events, or as a guest of an "open" event
        }else if (ignoreAccessCodeRequired || eventDomainModel.accessType == "none" || (attendAsGuest && eventDomainModel.accessType == "open")) {
            val observer = AttendEventObserver(
                    eventDomainModel,
                    this,
                    loadingError,
                    attendError,
                    NetworkObserverMode.ONLY_LOADING
            )
            // Order matters: the event is loaded fresh, attended, then set as current, so only an
            // attended event becomes current.
            loadEventWithComponentsUseCase
                    .getEvent(LoadEventDomainBody(eventDomainModel.id, false))
                    .flatMap { event -> attendEventUseCase.attend(event) }
                    .flatMap { event -> setAsCurrentEventUseCase.setAsCurrentEvent(event) }
                    .map { true }
                    .subscribe(observer)
            // Kept in disposables so onCleared stops a request still running.
            disposables.add(observer)
        } else {
            // Nothing is sent to the server on this path; the screen is simply told the flow is
            // done.
            uiState.postValue(JoinEventState.Completed)
        }
    }

    /** The join button: attends as far as the event's access rules and the login allow. */
    fun onJoinClicked(eventDomainModel: EventDomainModel) {
        attend(eventDomainModel, authorizationRepository.isAuthorized(), false)
    }

    /**
     * Checks a typed access code with the server. An accepted code is stored for the event and
     * closes the popup, which then attends; a refused one asks again with the error shown.
     */
    fun onCodeSubmitted(eventId: Int, accessCode: String) {
        disposables.add(
            validateAccessCodeUseCase.execute(ValidateAccessCodeDomainBody(eventId, accessCode))
                .subscribe({ valid ->
                    if (valid) {
                        storageRepository.updateColor(accessCode, eventId)
                        uiState.postValue(JoinEventState.Closed)
                    } else {
                        uiState.postValue(JoinEventState.AccessCodeRequired(true))
                    }
                }, { error ->
                    if (error is RestApiException.AccessCodeInvalid) {
                        uiState.postValue(JoinEventState.AccessCodeRequired(true))
                    } else {
                        loadingError.handleError(error)
                    }
                })
        )
    }

    /**
     * Maps the outcome of the attend chain to uiState, or to loadingError for errors it does not
     * recognise.
     */
    private class AttendEventObserver(
        private val event: EventDomainModel,
        private val viewModel: EventAccessViewModel,
        networkLiveData: NetworkErrorLiveData,
        loadingScreenLiveData: NetworkErrorLiveData,
        mode: NetworkObserverMode
    ) : AbstractLiveDataObserver<Boolean>(networkLiveData, loadingScreenLiveData, mode) {

        override fun onResult(response: Boolean) {
            // The topic name is "event-" plus the id, e.g. id 42 gives "event-42".
            FirebaseMessaging
                .getInstance()
                .subscribeToTopic("event-${event.id}")

            AppAnalytics._firebaseAnalytics.setUserProperty("event_id", event.id.toString())
            AppAnalytics._firebaseAnalytics.logEvent("attend_event", Bundle())


            // Work is scheduled only after a successful attend, keyed by the event id.
            viewModel.workRepository.scheduleWorkForEvent(event.id)

            viewModel.uiState.postValue(JoinEventState.Idle)
        }

        override fun onFailure(error: Throwable) {
            // A whitelist refusal shows its message, or an empty string if there is none; an
            // invalid code asks again with true.
            when (error) {
                is RestApiException.WhiteListException -> viewModel.uiState.postValue(JoinEventState.ShowWhiteListDialog(error.message ?: ""))
                is RestApiException.AccessCodeInvalid -> viewModel.uiState.postValue(JoinEventState.AccessCodeRequired(true))
                else -> viewModel.loadingError.handleError(error)
            }
        }
    }

    /** Stops a running join: its requests are disposed and report nothing more. */
    fun stopJoining() = disposables.clear()

    /** The merged callbacks' names for [uiState] and for [attendError], where a failed join is reported. */
    @JvmField
    val joinEventState = uiState

    @JvmField
    val networkErrorLiveData = attendError

    /** The join button of an event card (CaseClickListener case 11): attends as [attend] does. */
    fun joinEvent(eventDomainModel: EventDomainModel, isAuthorized: Boolean, attendAsGuest: Boolean) {
        attend(eventDomainModel, isAuthorized, attendAsGuest)
    }

    /** The login state, for the merged join step (ReactiveCaseFunction case 4). */
    fun getAuthorizationRepository(): AuthorizationRepository = authorizationRepository

    /**
     * The merged join step's names: a signed-in user attends the event on the server first
     * ([attendEventUseCase]); the event with its components is then stored as the current one.
     */
    @JvmField
    val loadEventsUseCase: DeleteEventsUseCase = attendEventUseCase

    @JvmField
    val insertEventWithComponentsUseCase: SetCurrentEventUseCase = setAsCurrentEventUseCase
}
