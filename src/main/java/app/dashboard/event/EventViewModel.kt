package app.dashboard.event

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.AuthorizationRepository
import app.agenda.EventColorsProvider
import analytics.AppAnalytics
import app.attendance.SendSessionAttendancesIfExistsUseCase
import app.authorization.UserAuthorizationPreference
import app.banners.GetBannerComponentUseCase
import app.banners.GetBannersFromEventUseCase
import app.banners.LoadBannersUseCase
import app.banners.ShouldShowBannerUseCase
import app.ui.rx.ChainStepFunction
import banners.ShouldShowBannerDomainBody
import app.component.events.PusherChannelManager
import app.event.usecase.ClearStorageUseCase
import app.event.usecase.DeleteEventUseCase
import app.event.usecase.FetchEventListUseCase
import app.event.usecase.GetEventUseCase
import app.event.usecase.GetEventsUseCase
import app.event.usecase.IsStorageReadyUseCase
import app.event.usecase.PrefetchEventsUseCase
import app.event.usecase.QueryEventsUseCase
import app.event.usecase.SaveCurrentEventInfoUseCase
import app.event.usecase.SaveEventTagsUseCase
import app.event.usecase.SyncRestEventsUseCase
import app.eventtags.ShouldShowEventTagPickerUseCase
import usertags.ShouldShowEventTagPickerDomainBody
import app.notifications.SendFCMRegistrationTokenUseCase
import app.friends.FriendsRefreshUseCase
import app.friends.GetFriendRequestsUseCase
import app.friends.HasFriendsUseCase
import app.inbox.usecase.GetInboxThreadsUseCase
import app.inbox.usecase.GetUnreadInboxThreadsCountUseCase
import app.inbox.usecase.GetUnreadNotificationsCountUseCase
import livedata.LiveEvent
import app.logout.LogOutUserUseCase
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import app.notifications.UpdateNotificationsUseCase
import app.onboarding.CompleteOnBoardingUseCase
import app.onboarding.LaunchOnBoardingUseCase
import app.state.BooleanStateLiveData
import app.user.usecase.CurrentUserUseCase
import app.work.WorkRepository
import com.google.firebase.messaging.FirebaseMessaging
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.firebase.PushNotificationUIModel
import com.quaderel.domain.event.model.EventDomainModel
import domain.component.EventComponentsUseCase
import domain.event.EventIdDomainBody
import domain.event.EventWithComponentsDomainModel
import domain.event.LoadEventDomainBody
import domain.event.DeleteEventsDomainBody
import domain.event.ValidateAccessCodeDomainBody
import com.quaderel.domain.exceptions.RestApiException
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Dashboard view model. Subscriptions go into two disposable groups and results are posted to the
 * LiveEvent/LiveData fields below. Most use cases here are only ever subscribed to, never
 * returned; the one exception is loadBanners.
 */
class EventViewModel(
    context: Context,
    val _pusherWrapper: PusherChannelManager,
    val _storageRepository: EventColorsProvider,
    val _authorizationRepository: AuthorizationRepository,
    val _workRepository: WorkRepository,
    val _loadEventWithComponentsUseCase: GetEventUseCase,
    val _getLocalEventWithComponentsUseCase: QueryEventsUseCase,
    val _getAllLocalEventIdsUseCase: PrefetchEventsUseCase,
    val _getCurrentEventUseCase: GetEventsUseCase,
    val _loadRemoteEventUseCase: FetchEventListUseCase,
    val _saveCurrentEventInfoUseCase: SaveCurrentEventInfoUseCase,
    val _getLocalCurrentUserUseCase: CurrentUserUseCase,
    val _leaveEventUseCase: SaveEventTagsUseCase,
    val _deleteCurrentEventUseCase: IsStorageReadyUseCase,
    val _deleteEventsUseCase: DeleteEventUseCase,
    val _backToDashboardUseCase: ClearStorageUseCase,
    val _loadDefaultComponentUseCase: EventComponentsUseCase,
    val _loadBannersUseCase: LoadBannersUseCase,
    val _shouldShowBannerUseCase: ShouldShowBannerUseCase,
    private val _getBannerComponentUseCase: GetBannerComponentUseCase,
    private val _getBannersFromEventUseCase: GetBannersFromEventUseCase,
    private val _shouldShowEventTagPickerUseCase: ShouldShowEventTagPickerUseCase,
    private val _getUnreadInboxThreadsCountUseCase: GetUnreadInboxThreadsCountUseCase,
    private val _observePendingFriendInvitationsCountUseCase: FriendsRefreshUseCase,
    private val _getUnreadNotificationsCountUseCase: GetUnreadNotificationsCountUseCase,
    val _addUserToFriendsUseCase: GetFriendRequestsUseCase,
    val _sendSessionAttendancesIfExistsUseCase: SendSessionAttendancesIfExistsUseCase,
    val _updateNotificationsUseCase: UpdateNotificationsUseCase,
    val _loadFriendInvitationsUseCase: HasFriendsUseCase,
    val _getInboxThreadsUseCase: GetInboxThreadsUseCase,
    val _logOutUserUseCase: LogOutUserUseCase,
    val _validateAccessCodeUseCase: SyncRestEventsUseCase,
    private val _sendFCMRegistrationToken: SendFCMRegistrationTokenUseCase,
    private val _launchOnBoardingUseCase: LaunchOnBoardingUseCase,
    private val _completeOnBoardingUseCase: CompleteOnBoardingUseCase
) : ViewModel() {

    // Both groups are disposed together in onCleared, so splitting calls between them does not
    // change their lifetime.
    private val loginEvents = CompositeDisposable()
    val eventDisposables = CompositeDisposable()

    val userIdEvents = LiveEvent<MainEvent>()
    val navigationEvents = LiveEvent<MainEvent.StartJoinActivity>()
    @JvmField
    val openEventEvents = LiveEvent<MainEvent.ShowBanner>()
    val eventSelectionEvents = LiveEvent<MainEvent.ShowEventTagPicker>()
    val uiModelEvents = LiveEvent<MainEvent>()
    val dashboardEvents = LiveEvent<MainEvent>()
    val bannerEvents = LiveEvent<MainEvent>()
    val errorEvents = LiveEvent<MainEvent>()

    @JvmField
    val eventColorsLiveData = MutableLiveData<EventWithComponentsDomainModel>()
    val eventsSubject = NetworkErrorLiveData()
    val tagsSubject = NetworkErrorLiveData()
    val timeZoneSubject = UserAuthorizationPreference(context)
    val hasTagsSubject = BooleanStateLiveData(context)

    val refreshEvents = LiveEvent<MainEvent>()

    val unreadInboxCount = MutableLiveData<Int>()
    val unreadNotificationsCount = MutableLiveData<Int>()
    internal val pendingInvitationsCount = MutableLiveData<Int>()
    val pushNotifications = LiveEvent<PushNotificationUIModel>()

    // Once a CompositeDisposable is disposed, anything added later is disposed immediately, so
    // calls made after clearing never deliver.
    override fun onCleared() {
        loginEvents.dispose()
        eventDisposables.dispose()
    }

    fun addFriend(userId: String) {
        loginEvents.add(_addUserToFriendsUseCase.execute(userId)
            .subscribe({
                refreshEvents.setValue(MainEvent.Refreshing)
            }, {
                errorEvents.setValue(MainEvent.Error(it))
            }))
    }

    fun backToDashboard() {
        // Read before the use case runs, so the choice below reflects the stored value from before
        // it executes.
        val eventId = _storageRepository.getColorCode()

        loginEvents.add(_backToDashboardUseCase.execute()
            .subscribe { _ ->
                // A null id falls back to Dashboard. A non-null id goes through handleUIModel,
                // which also schedules work for that event.
                handleUIModel(eventId?.let {
                    MainEvent.EventPrepared(it)
                } ?: MainEvent.Nothing)
            }
        )
    }

    fun refreshCurrentEvent() {
        // Does nothing when no id is stored. The event is left only if the use case succeeds;
        // failures are just printed.
        _storageRepository.getColorCode()?.let { eventId ->
            eventDisposables.add(_deleteCurrentEventUseCase.isStorageReady()
                .subscribe({
                    leaveEvent(eventId)
                }, {
                    it.printStackTrace()
                }))
        }
    }

    fun isLoggedIn() = _authorizationRepository.isLoggedIn()

    /** Sends a refreshed Firebase messaging token of this device to the server. */
    fun sendFCMRegistrationToken(token: String): Single<Boolean> =
        _sendFCMRegistrationToken.applySchedulers(_sendFCMRegistrationToken.repository.deleteItem(token))

    fun getEventColors() = _storageRepository.getEventColors()

    /** The current event's time zone id, as the stored event info holds it. */
    fun getEventTimezone(): String? = (_storageRepository as? storage.StorageRepository)?.getTimeZoneId()

    /** getEventTimezone(), under the name the meeting screen's time picker reads. */
    val currentTimezone: String? get() = getEventTimezone()

    /** Whether the device has a network connection; the screens that load on demand follow it. */
    val available: androidx.lifecycle.LiveData<Boolean> get() = hasTagsSubject

    /** The name the choose-person screen follows the connection under. */
    val connectionStatus: androidx.lifecycle.LiveData<Boolean> get() = hasTagsSubject

    fun getAccessToken() = _storageRepository.getDescription()

    fun loadLocalEvent() {
        eventDisposables.add(_getLocalEventWithComponentsUseCase.queryEvents(EventIdDomainBody(_storageRepository.getCurrentEventId()))
            .subscribe(
                { event ->
                    eventColorsLiveData.setValue(event.value)
                }, {
                    errorEvents.setValue(MainEvent.Error(it))
                }))
    }

    fun loadLocalEventIds() {
        // Captured once, before the chain starts, so validation uses the value read at call time.
        val accessCode = _storageRepository.getColorCode()?.let { id -> _storageRepository.getLabel(id)?.let { ValidateAccessCodeDomainBody(id, it) } }

        loginEvents.add(_getAllLocalEventIdsUseCase.execute()
            .doOnSuccess { refreshEvents.setValue(MainEvent.Nothing) }
            .flatMap { accessCode?.let { _validateAccessCodeUseCase.execute(it) } ?: Single.just(true) }
            .subscribeWith(BooleanNetworkObserver(eventsSubject, tagsSubject, NetworkObserverMode.ALL)))
    }

    fun leaveEvent(eventId: Int) {
        // Passing null clears the property; EventUIModelObserver sets it again when an event is
        // opened.
        AppAnalytics._firebaseAnalytics.setUserProperty("event_id", null)
        // The topic and the Pusher channel in saveEventId share the "event-<id>" format, e.g. id
        // 42 gives "event-42".
        FirebaseMessaging.getInstance().unsubscribeFromTopic("event-$eventId")
        saveEventId(eventId)
        _workRepository.cancelWorkForEvent(eventId)
    }

    fun handleUIModel(mainEvent: MainEvent) {
        when (mainEvent) {
            is MainEvent.StartJoinActivity -> {
                navigationEvents.setValue(mainEvent)
            }
            is MainEvent.EventPrepared -> {
                // Work is scheduled before the model is emitted, so observers never see an event
                // for which work has not been requested.
                _workRepository.scheduleWorkForEvent(mainEvent.eventId)
                uiModelEvents.setValue(mainEvent)
            }
            else -> {
                uiModelEvents.setValue(mainEvent)
            }
        }
    }

    fun checkEventTagPicker(eventId: Int) {
        // Throws if the state has no value yet. It is read at call time, not when the lookup
        // completes.
        val shouldShow: Boolean = hasTagsSubject.value!!
        eventDisposables.add(_getLocalEventWithComponentsUseCase.queryEvents(EventIdDomainBody(eventId))
            .subscribe({
                // The looked-up event is ignored; only a successful lookup lets the picker be
                // shown.
                if (shouldShow) eventSelectionEvents.setValue(MainEvent.ShowEventTagPicker(eventId))
            }, {
                it.printStackTrace()
            }))
    }

    fun openEventWithArgs(
        event: EventDomainModel,
        extras: androidx.navigation.ActivityNavigator.Extras? = null,
        pressedComponentName: String? = null
    ) {
        eventDisposables.add(_getLocalEventWithComponentsUseCase.queryEvents(EventIdDomainBody(event.id))
            .subscribe({ _ ->
                navigationEvents.setValue(MainEvent.StartJoinActivity(event, extras, pressedComponentName))
            }, {
                errorEvents.setValue(MainEvent.Error(it))
            }))
    }

    // Not subscribed here; the caller owns the subscription and its disposal.
    fun loadBanners(eventId: Int): Single<MainEvent> =
        _loadEventWithComponentsUseCase.getEvent(LoadEventDomainBody(eventId, true))
            .map<MainEvent> {
                MainEvent.ShowBanner(it.event.id)
            }

    fun loadCurrentEvent() {
        // When disabled nothing loads. When enabled, the stored id is assumed non-null, and the !!
        // throws otherwise.
        if (!_storageRepository.isEnabled()) return
        eventDisposables.add(_loadEventWithComponentsUseCase.getEvent(LoadEventDomainBody(_storageRepository.getColorCode()!!, true))
            .flatMap { eventWithComponents ->
                _getBannersFromEventUseCase.execute(eventWithComponents).map<MainEvent> {
                    eventColorsLiveData.setValue(eventWithComponents)
                    MainEvent.EventPrepared(eventWithComponents.event.id)
                }
            }
            .subscribe({ mainEvent ->
                handleUIModel(mainEvent)
            }, { error ->
                errorEvents.setValue(MainEvent.Error(error))
            }))
    }

    /**
     * Enters the event that a link names (NotificationSender's "event_id"), which may be another
     * than the stored one: its details are stored as the current event, which then loads as
     * [loadCurrentEvent] loads it.
     */
    fun loadLinkedEvent(eventId: Int) {
        eventDisposables.add(_loadEventWithComponentsUseCase.getEvent(LoadEventDomainBody(eventId, true))
            .flatMap { _saveCurrentEventInfoUseCase.saveEventInfo(it.event) }
            .subscribe({ loadCurrentEvent() }, { errorEvents.setValue(MainEvent.Error(it)) }))
    }

    fun loadCurrentUser() {
        loginEvents.add(_getLocalCurrentUserUseCase.observeCurrentUser()
            .subscribe({ it.value?.let { user -> bannerEvents.setValue(MainEvent.MyProfileLoaded(user)) } }, { errorEvents.setValue(MainEvent.Error(it)) }))
    }

    fun loadEventTags() {
        // Two gates apply: this use case must return true, and checkEventTagPicker then also
        // checks hasTagsSubject.
        _storageRepository.getColorCode()?.let { eventId ->
            eventDisposables.add(_shouldShowEventTagPickerUseCase.execute(ShouldShowEventTagPickerDomainBody(eventId))
                .subscribe(
                    { shouldShow ->
                        if (shouldShow) checkEventTagPicker(eventId)
                    },
                    { error ->
                        error.printStackTrace()
                    }))
        }
    }

    /**
     * Loads the entered event's banners (ChainStepFunction kind 2) and opens its popup banner when
     * it is due (ShouldShowBannerUseCase): ResultConsumer kind 1 sends the event's ShowBanner, a
     * false answer nothing.
     */
    fun checkBanner(event: EventWithComponentsDomainModel) {
        val eventId = event.event.id
        eventDisposables.add((ChainStepFunction(event, this, 2).apply(event) as Single<*>)
            .flatMap { _shouldShowBannerUseCase.execute(ShouldShowBannerDomainBody(eventId, BANNER_DUE_AFTER_ENTRIES)) }
            .subscribe(app.ui.callbacks2.ResultConsumer(this, eventId, 1), io.reactivex.functions.Consumer { it.printStackTrace() }))
    }

    fun saveEventId(eventId: Int) {
        // Only unsubscribes from the Pusher channel for the event; nothing is stored.
        _pusherWrapper.unsubscribeChannel("event-$eventId")
    }

    /** Shows the stored current event's colours and menus as soon as the screen starts. */
    fun initialize() {
        if (_storageRepository.isEnabled()) loadLocalEvent()
    }

    /** Reloads the current event, e.g. after another screen has joined one. */
    fun reload() {
        loadCurrentEvent()
    }

    /** Loads the event from the server and opens it once it is known locally. */
    fun enterEvent(eventId: Int) {
        eventDisposables.add(_loadRemoteEventUseCase.execute(eventId)
            .subscribeWith(EventModelObserver(this, eventsSubject, tagsSubject, NetworkObserverMode.ALL)))
    }

    /** A valid code is stored for the event; an invalid one asks for the code again. */
    fun submitAccessCode(eventId: Int, accessCode: String) {
        eventDisposables.add(_validateAccessCodeUseCase.execute(ValidateAccessCodeDomainBody(eventId, accessCode))
            .subscribe({ valid ->
                if (valid) {
                    _storageRepository.updateColor(accessCode, eventId)
                    userIdEvents.setValue(MainEvent.AccessCodeValid(eventId))
                } else {
                    userIdEvents.setValue(MainEvent.AccessCodeInvalid(eventId))
                }
            }, { error ->
                if (error is RestApiException.AccessCodeInvalid) {
                    userIdEvents.setValue(MainEvent.AccessCodeInvalid(eventId))
                } else {
                    eventsSubject.handleError(error)
                }
            }))
    }

    /** The current event may no longer be entered: it is removed and left. */
    fun onAccessDenied() {
        _storageRepository.getColorCode()?.let { eventId ->
            eventDisposables.add(_deleteEventsUseCase.deleteEvent(DeleteEventsDomainBody(listOf(eventId)))
                .subscribeWith(ConnectivityObserver(this, eventId, eventsSubject, tagsSubject, NetworkObserverMode.ALL)))
        }
    }

    /**
     * Ends the session, leaves the current event and starts onboarding: the merged logout step
     * (CallbackDispatcher case 2) clears the signed-in user's stored data and session.
     */
    fun logout() {
        val eventId = _storageRepository.getColorCode()
        val userId = _storageRepository.getLoggedInUser()
        // The server ends the session first (DELETE sign_out); the stored one is dropped whatever it answers.
        val signOut = _sendFCMRegistrationToken.applySchedulers(_sendFCMRegistrationToken.repository.clearCache())
        loginEvents.add(signOut.onErrorReturnItem(false).flatMap { app.dispatch2.CallbackDispatcher(userId, this, 2).apply(Unit) as Single<*> }
            .subscribe({
                eventId?.let { leaveEvent(it) }
            }, {
                errorEvents.setValue(MainEvent.Error(it))
            }))
    }

    fun onUserAuthorized() {
        loadCurrentUser()
    }

    fun onConnectionRestored() {
        reload()
    }

    fun onAppForegrounded() {
        loadCurrentEvent()
    }

    fun onSignInClicked() {
        userIdEvents.setValue(MainEvent.Logout)
    }

    /** Onboarding ends with the menus reset for whoever is signed in now. */
    fun onOnboardingFinished() {
        userIdEvents.setValue(MainEvent.Retry)
        loadCurrentUser()
    }

    // Forwards Boolean results to the two NetworkErrorLiveData instances according to mode.
    class BooleanNetworkObserver(
        networkLiveData: NetworkErrorLiveData,
        errorLiveData: NetworkErrorLiveData,
        mode: NetworkObserverMode
    ) : AbstractLiveDataObserver<Boolean>(networkLiveData, errorLiveData, mode)

    /** The merged callbacks' names for the logout and event banners use cases. */
    @JvmField
    val logOutUserUseCase: LogOutUserUseCase = _logOutUserUseCase

    @JvmField
    val getBannersFromEventUseCase: GetBannersFromEventUseCase = _getBannersFromEventUseCase

    /** eventColorsLiveData, under the name the merged Java callbacks write to. */
    @JvmField
    val eventLiveData: MutableLiveData<EventWithComponentsDomainModel> = eventColorsLiveData

    /** Remembers the component that opens first when an event is entered. */
    @JvmField
    val selectComponentUseCase = components.SelectComponentUseCase(components.SelectedComponentRepository())

    /** Loads the stored current event again, so that the screens following [eventLiveData] show its details. */
    fun showEventInfo() = loadLocalEvent()

    /** The use case under the name the merged Java event step reads (DispatchingCallback apply kind 3). */
    @JvmField
    val saveCurrentEventInfoUseCase: SaveCurrentEventInfoUseCase = _saveCurrentEventInfoUseCase

    /** The events the merged Java handlers emit to the screen: the ones [handleUIModel] emits. */
    @JvmField
    val mainEvents: LiveEvent<MainEvent> = uiModelEvents

    /** Leaves the event with this id: its topic, its live-update channel and its scheduled work. */
    fun clearEvent(eventId: Int) = leaveEvent(eventId)
}

/** Entries of an event counted before its popup banner is shown again: none, it shows on each entry. */
private const val BANNER_DUE_AFTER_ENTRIES = 0
