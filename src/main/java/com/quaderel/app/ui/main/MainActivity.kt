/*
 * Hosts the app's main navigation graph and turns the streams of EventViewModel and HomeViewModel
 * into screen changes. Lifecycle methods set up NavigationManager, the toolbar and the broadcast
 * receivers. Observers, registered when mainViewModel and pusherViewModel are first touched, route
 * MainEvent and ScreenState values to navigation, snackbars, badges and the access-code popup.
 * Entering an event runs from an EventPrepared value through onEventPrepared and enterEvent to
 * onEventEntered, which colours the menus, subscribes to the event's channel and opens either a
 * deep link or the event home. Results of started activities come back through onActivityResult
 * keyed by request code. The companion's refreshOnResume flag is shared by every instance and
 * consumed by the next onResume that is not the first.
 */
package com.quaderel.app.ui.main

import android.app.Activity
import android.app.PendingIntent
import android.app.SharedElementCallback
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import appbar.toolbarConfig
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.material.button.MaterialButton
import app.network.ScreenState
import com.quaderel.app.extension.findMainNavController
import com.quaderel.app.extension.launchWithTracking
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showNoInternetMessage
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.menu.NavigationManager
import com.quaderel.app.ui.global.joinevent.access.AccessCodePopup
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBarConfig
import com.quaderel.domain.event.model.EventDomainModel
import domain.event.EventWithComponentsDomainModel
import com.quaderel.domain.notifications.NotificationSubtype
import com.quaderel.sephora.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import deeplink.DeepLinkHelper
import directions.BannerDirections
import directions.EventTagPickerDirections
import directions.JoinEventDirections
import dagger.android.AndroidInjection as ActivityInjector
import livedata.observe
import loading.ViewModelHolder
import notification.NotificationSender
import overlay.AnimatedProgressOverlay
import app.component.events.HomeViewModel
import state.PendingState
import viewmodel.ViewModelFactory
import javax.inject.Inject
import app.dashboard.event.EventViewModel
import app.dashboard.event.MainEvent
import app.dashboard.event.NotificationReceiver

/**
 * Besides being the activity, it is a LifecycleObserver of the whole process: onCreate adds it to
 * ProcessLifecycleOwner and onDestroy removes it, so onMoveToForeground follows the app rather
 * than this activity.
 */
class MainActivity : AppCompatActivity(),
    HasSupportFragmentInjector,
    AccessCodePopup.AccessCodeListener,
    LifecycleObserver {

    /**
     * Handed to JoinEventDirections as the MainActivityCallbacks. Its state exists once per
     * process, so a markForRefresh call affects whichever MainActivity resumes next.
     */
    companion object Callbacks : MainActivityCallbacks {
        /**
         * Read and cleared in onResume. While firstResume is true, the when in onResume takes that
         * branch first, so a flag set before the first resume survives until a later resume.
         */
        var refreshOnResume: Boolean = false

        override fun markForRefresh() {
            refreshOnResume = true
        }
    }


    @Inject
    lateinit var pendingState: PendingState

    @Inject
    lateinit var navigationManager: NavigationManager
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    @Inject
    lateinit var notificationHelper: NotificationSender
    /**
     * Set in onCreate and cleared by the first onResume, so the initial resume never triggers a
     * reload.
     */
    private var firstResume = false
    /**
     * A new receiver is built in each onStart and unregistered in onStop, so registration and
     * removal stay paired across restarts.
     */
    private lateinit var _broadcastReceiver: BroadcastReceiver
    /** Shows an inbox push, or hands it to the open thread, and sends a refreshed token: registered beside _broadcastReceiver. */
    private val notificationReceiver by lazy { NotificationReceiver(this) }
    /**
     * Non-null only while a popup is shown. Its dismiss listener sets it back to null, which is
     * how showAccessCodePopup chooses between creating a popup and updating the open one.
     */
    private var accessCodePopup: AccessCodePopup? = null

    /**
     * Lazy because the nav host exists only after setContentView. onCreate first touches it when
     * passing it to navigationManager.setup.
     */
    val navController: NavController by lazy {
        findNavController(R.id.main_nav_host_fragment)
    }
    /**
     * Created on first use, when onCreate hands it to ViewModelHolder together with
     * mainViewModel.tagsSubject.
     */
    private val loadingScreen: AnimatedProgressOverlay by lazy {
        AnimatedProgressOverlay(this)
    }
    /**
     * The main toolbar; NavigationManager resets it when a component starts from the side menu.
     */
    val toolbarManager: MeetingAppBar
        get() = findViewById(R.id.main_toolbar)
    /**
     * The ViewModel comes from the activity's ViewModel store, but the observers below are added
     * on this instance's first access; onCreate's initialize() call is that access. MainEvent
     * streams go to updateMainActivityState or the banner and tag-picker helpers, eventsSubject
     * goes to handleScreenState, and the three counts go to the badges.
     */
    val mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        )[EventViewModel::class.java].apply {
            with(this@MainActivity) {
                observe(userIdEvents, ::updateMainActivityState)
                observe(bannerEvents, ::updateMainActivityState)
                observe(openEventEvents, ::showBanner)
                observe(eventSelectionEvents, ::showEventTagPicker)
                observe(refreshEvents, ::updateMainActivityState)
                observe(errorEvents, ::updateMainActivityState)
                observe(navigationEvents, ::updateMainActivityState)
                observe(eventColorsLiveData, ::updateEventInfo)
                observe(eventsSubject, ::handleScreenState)
                observe(timeZoneSubject, ::onAuthorizationStatusChanged)
                observe(hasTagsSubject, ::updateConnectionState)
                observe(unreadInboxCount, ::updateInboxBadge)
                observe(unreadNotificationsCount, ::updateNotificationsBadge)
                observe(pendingInvitationsCount, ::updateFriendsInvitationsBadge)
                observe(uiModelEvents, ::onEventPrepared)
            }
        }
    }
    /**
     * Same pattern as mainViewModel: the first access registers the observer that feeds
     * eventsLiveData into updateEventInfo.
     */
    private val pusherViewModel: HomeViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        )[HomeViewModel::class.java].apply {
            with(this@MainActivity) {
                observe(eventsLiveData, ::updateEventInfo)
            }
        }
    }
    /**
     * One-shot handler for request code 99. onActivityResult calls it with true on RESULT_OK or
     * false on RESULT_CANCELED, then replaces it with a no-op, so a later result cannot call it
     * again.
     */
    var _onAuthorized: (Boolean) -> Unit = {}
    /**
     * One-shot handler for request code 189. It runs only on RESULT_OK and is reset to a no-op
     * after either OK or cancel.
     */
    var _onAdminAuthorized: () -> Unit = {}

    /**
     * Sink for most MainEvent streams. A null value and any subclass not listed fall through to
     * the empty else branch.
     */
    private fun updateMainActivityState(mainEvent: MainEvent?) {
        when (mainEvent) {
            is MainEvent.StartJoinActivity -> {
                // Passing Callbacks gives the join screen a way to call markForRefresh, which
                // makes this activity reload on a later resume.
                val directions = JoinEventDirections(
                    mainEvent.event,
                    mainEvent.transitionKey,
                    Callbacks
                )
                // Shared-element extras are passed only when the event carries them. An
                // IllegalArgumentException from navigate is caught, and the event is then dropped
                // without navigating.
                try {
                    val activityNavigatorExtras = mainEvent.activityNavigatorExtras
                    if (activityNavigatorExtras != null) {
                        findNavController(R.id.main_nav_host_fragment).navigate(
                            R.id.action_global_joinEventActivity,
                            directions.arguments,
                            null,
                            activityNavigatorExtras
                        )
                    } else {
                        findNavController(R.id.main_nav_host_fragment).navigate(
                            R.id.action_global_joinEventActivity,
                            directions.arguments,
                            null,
                            null
                        )
                    }
                } catch (e: IllegalArgumentException) {
                }
            }
            is MainEvent.Loading -> {
                with(navigationManager) {
                    resetMenu()
                }
            }
            is MainEvent.MyProfileLoaded -> {
                navigationManager.setUser(mainEvent.user)
            }
            is MainEvent.Dismissed -> {
                resetNavigationState()
            }
            is MainEvent.Retry -> {
                // Retry resets like Dismissed and also zeroes the friends-invitations, inbox and
                // notifications badges.
                resetNavigationState()
                with(navigationManager) {
                    setFriendsInvitationsBadge(0)
                    setInboxBadge(0)
                    setNotificationsBadge(0)
                }
            }
            is MainEvent.Offline -> {
                showSnackbar(
                    resources.getString(R.string.error_server_unavailable),
                    R.color.snackbar_red_background_color
                )
            }
            is MainEvent.Refreshing -> {
                showSnackbar(getString(R.string.friends_request_sent), R.color.snackbar_green_background_color)
            }
            is MainEvent.AccessCodeValid -> {
                // The popup is dismissed before entering, so its listener clears accessCodePopup;
                // a later invalid code then opens a fresh popup.
                accessCodePopup?.dismiss()
                mainViewModel.enterEvent(mainEvent.eventId)
            }
            is MainEvent.AccessCodeInvalid -> {
                // With acceptedWithoutCode set, a missing popup is created with the invalid-code
                // error shown, and an open one just shows the error.
                showAccessCodePopup(mainEvent.eventId, acceptedWithoutCode = true)
            }
            is MainEvent.Logout -> {
                Intent(this, OnboardingActivity::class.java).also {
                    // This request code comes back in onActivityResult, which calls
                    // onOnboardingFinished whatever the result code.
                    startActivityForResult(it, 40204)
                }
            }
            is MainEvent.Nothing -> {
                // The start-up path: it rebuilds the graph with the dashboard as start destination
                // and lets the navigation library try the intent as a deep link. Otherwise it
                // enters the linked or current event and replays a "notification" extra.
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
                val navController = navHostFragment.navController
                val navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.navigation_main).apply {
                    setStartDestination(R.id.dashboardFragment)
                }
                // The layout's graph shows the dashboard from the start: a screen the user opened before this state came stays open.
                if (navController.currentDestination?.id == R.id.dashboardFragment)
                // Only this line is under the if. The graph is replaced, with the intent's extras
                // as start arguments, only while the dashboard is showing; the deep-link handling
                // below runs either way.
                navController.setGraph(navGraph, intent.extras)
                if (!navController.handleDeepLink(intent)) {
                    // A linked event (the intent's "event_id") takes precedence. Without one, the
                    // view model loads the current event.
                    if (!enterLinkedEvent()) mainViewModel.loadCurrentEvent()
                    // The "notification" extra is parsed with NotificationSender, and its deep
                    // link is re-sent through a PendingIntent built from it.
                    intent.extras?.getString("notification")?.let { notification ->
                        val notificationUIModel = NotificationSender.parse(notification)
                        val deepLink = notificationUIModel.deepLink
                        NotificationSubtype.fromValue(notificationUIModel.subtype)
                        try {
                            // Deep links that start with an event id open inside that event
                            val firstPathSegment = deepLink.split("/").getOrNull(0)
                            // For example, "12/chat" has the numeric first segment 12 and goes to
                            // createEventPendingIntent. "inbox/3", or an empty link whose only
                            // segment is "", goes to createGlobalPendingIntent.
                            val pendingIntent = if (firstPathSegment?.toIntOrNull() == null) {
                                NotificationSender.createGlobalPendingIntent(this, deepLink)
                            } else {
                                NotificationSender.createEventPendingIntent(this, deepLink)
                            }
                            // A cancelled PendingIntent is caught and ignored, leaving the screen
                            // the graph set up.
                            pendingIntent.send()
                        } catch (e: PendingIntent.CanceledException) {
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Turns each ScreenState into a reaction. Expired sign-in (NotAuthenticated,
     * InvalidRefreshToken) logs out, access problems go to onAccessDenied, and connection or
     * server failures show a message. A null value matches no branch.
     */
    fun handleScreenState(viewModel: ScreenState?) {
        when (viewModel) {
            is ScreenState.NotAuthenticated -> {
                mainViewModel.logout()
            }
            is ScreenState.InvalidRefreshToken -> {
                mainViewModel.logout()
            }
            is ScreenState.NotAuthorized -> {
                mainViewModel.onAccessDenied()
            }
            is ScreenState.DataNotFound -> {
                navigationManager.handleDataNotFound()
            }
            is ScreenState.ErrorMessage -> {
                showSnackbar(
                    viewModel.message,
                    R.color.snackbar_red_background_color
                )
            }
            is ScreenState.NoInternet -> {
                showNoInternetMessage(null)
            }
            is ScreenState.ServerUnavailable -> {
                showSnackbar(
                    getString(R.string.error_server_unavailable),
                    R.color.snackbar_red_background_color
                )
            }
            is ScreenState.AccessCodeInvalid -> {
                // Unlike MainEvent.AccessCodeInvalid, this opens the popup without the
                // invalid-code error. With a null event id, only onAccessDenied runs.
                viewModel.eventId?.let {
                    mainViewModel.onAccessDenied()
                    showAccessCodePopup(it, acceptedWithoutCode = false)
                } ?: mainViewModel.onAccessDenied()
            }
        }
    }

    /**
     * Called from each onResume with isLoggedIn() and from the timeZoneSubject observer; a null
     * value throws at the !!. Signing in subscribes to the user channel, while signing out clears
     * the user subscriptions and shows the unauthorized menu.
     */
    private fun onAuthorizationStatusChanged(isAuthorized: Boolean?) {
        if (isAuthorized!!) {
            findViewById<MeetingAppBar>(R.id.main_toolbar).setAuthorization(true)
            mainViewModel.onUserAuthorized()
            pusherViewModel.subscribeToUserChannel()
        } else {
            pusherViewModel.userDisposables.clear()
            findViewById<MeetingAppBar>(R.id.main_toolbar).setAuthorization(false)
            navigationManager.showUnauthorizedMenu()
        }
    }

    /**
     * Only true acts. False leaves the screen as it is, and null throws at the !!.
     */
    private fun updateConnectionState(isConnected: Boolean?) {
        if (isConnected!!) {
            mainViewModel.onConnectionRestored()
        }
    }

    private fun showBanner(showBanner: MainEvent.ShowBanner?) {
        if (showBanner != null) {
            // Launch-single-top keeps a repeated ShowBanner from adding another copy when the
            // banner is already the top destination; the tag picker below uses the same option.
            navigate(
                BannerDirections(showBanner.eventId),
                NavOptions.Builder().setLaunchSingleTop(true).build()
            )
        }
    }

    private fun showEventTagPicker(showEventTagPicker: MainEvent.ShowEventTagPicker?) {
        if (showEventTagPicker != null) {
            navigate(
                EventTagPickerDirections(showEventTagPicker.eventId),
                NavOptions.Builder().setLaunchSingleTop(true).build()
            )
        }
    }

    /**
     * Each badge setter takes a count from the view model's LiveData. A null count throws at the
     * !!.
     */
    private fun updateFriendsInvitationsBadge(count: Int?) {
        navigationManager.setFriendsInvitationsBadge(count!!)
    }

    private fun updateInboxBadge(count: Int?) {
        navigationManager.setInboxBadge(count!!)
    }

    private fun updateNotificationsBadge(count: Int?) {
        navigationManager.setNotificationsBadge(count!!)
    }

    /**
     * Opens the screen of [viewTag] the way the side menu does: [onResult] gets true when the user
     * may see it (signed in); otherwise the login screen opens.
     */
    fun navigateTo(viewTag: ViewTag, onResult: (Boolean) -> Unit = {}) = launchWithTracking(viewTag, onResult)

    /** Leaves the screen of [viewTag]: back to the previous destination. */
    fun navigateBack(viewTag: ViewTag) = navigationManager.navigateBack()

    /**
     * Dagger uses this injector for fragments hosted here. It is filled by ActivityInjector.inject
     * at the start of onCreate.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    /**
     * Returns the shell to its no-event state: the side menu is closed and locked, event
     * components are removed, the toolbar goes back to the app colours and the menu is reset.
     */
    fun resetNavigationState() {
        navigationManager.sideNavigationManager._slidingNavigation.closeMenu(false)
        lockNavigation()
        with(findViewById<MeetingAppBar>(R.id.main_toolbar)) {
            applyColors(
                ContextCompat.getColor(context, R.color.APP_MAIN_COLOR),
                ContextCompat.getColor(context, R.color.APP_MAIN_TEXT_COLOR)
            )
        }
        // Both view models' eventDisposables are cleared, so their event subscriptions, including
        // a pending stored-event query from onEventPrepared, stop delivering into the cleared
        // menus.
        mainViewModel.eventDisposables.clear()

        pusherViewModel.eventDisposables.clear()
        navigationManager.resetMenu()
    }

    /**
     * Called by enterEvent. updateEventInfo runs first, so navigationManager already holds the
     * event and its components when openDeepLink or showEventHome runs. After that, the current
     * user, the banner check and the event tags load for the new event.
     */
    fun onEventEntered(eventWithComponents: EventWithComponentsDomainModel, deepLink: String?) {
        updateEventInfo(eventWithComponents)
        pusherViewModel.subscribeToEventChannel(eventWithComponents.event.id)
        if (deepLink != null) {
            navigationManager.openDeepLink(deepLink)
        } else {
            navigationManager.showEventHome()
        }
        mainViewModel.loadCurrentUser()
        mainViewModel.checkBanner(eventWithComponents)
        mainViewModel.loadEventTags()
    }

    /**
     * A prepared event (MainEvent.EventPrepared) is entered with its loaded details and components
     * (the ones eventColorsLiveData holds, else the stored ones) and, once, the "deep_link" extra the
     * app was opened with (NotificationSender) when that link points into this event or into no event
     * (a global link, as NotificationSender.createGlobalPendingIntent builds it: the conversation opens over the event).
     */
    private fun onEventPrepared(mainEvent: MainEvent?) {
        if (mainEvent !is MainEvent.EventPrepared) return
        // Keeps the link only when its first segment is not a number or equals this event's id.
        // With event 12, "12/agenda" and "inbox/3" are kept and "7/agenda" is dropped. A kept link
        // is removed from the intent so a later EventPrepared cannot open it again; a dropped one
        // stays.
        val deepLink = intent.getStringExtra("deep_link")?.takeIf { it.split("/")[0].toIntOrNull().let { id -> id == null || id == mainEvent.eventId } }
        deepLink?.let { intent.removeExtra("deep_link") }
        // Prefers the already loaded model when it belongs to the same event. Otherwise the stored
        // copy is queried, and an empty stored value enters nothing.
        val loaded = mainViewModel.eventColorsLiveData.value?.takeIf { it.event.id == mainEvent.eventId }
        if (loaded != null) return enterEvent(loaded, deepLink)
        // The query subscription joins eventDisposables, so resetNavigationState cancels it;
        // errors are only printed.
        mainViewModel.eventDisposables.add(mainViewModel._getLocalEventWithComponentsUseCase
            .queryEvents(domain.event.EventIdDomainBody(mainEvent.eventId))
            .subscribe({ stored -> stored.value?.let { enterEvent(it, deepLink) } }, { it.printStackTrace() }))
    }

    /** The event this screen has entered. */
    private var enteredEventId: Int? = null

    /**
     * Enters the event that the intent's link names (its "event_id", as
     * NotificationSender.createEventPendingIntent puts it), once; onEventPrepared then opens the
     * link in it. False for an intent without one.
     */
    private fun enterLinkedEvent(): Boolean {
        if (!intent.hasExtra("event_id")) return false
        // The 0 default is never used, because hasExtra was checked above. Removing the extra
        // makes a second call, such as a later Nothing state, return false and fall back to
        // loadCurrentEvent.
        mainViewModel.loadLinkedEvent(intent.getIntExtra("event_id", 0))
        intent.removeExtra("event_id")
        return true
    }

    /**
     * An event link's intent (NotificationSender.createEventPendingIntent, sent while this screen is
     * open: a notification's Navigate, a replayed "notification" extra) reaches this screen on top:
     * it becomes the screen's intent, and the event that it names is entered.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (!intent.hasExtra("event_id")) return
        // setIntent makes this the intent that enterLinkedEvent and onEventPrepared read,
        // including its "deep_link" extra.
        setIntent(intent)
        enterLinkedEvent()
    }

    /**
     * Enters the event; the event this screen is already inside, prepared again (the app back in the
     * foreground reloads it), only refreshes its colours and menus and leaves the open screen as it is.
     */
    private fun enterEvent(event: EventWithComponentsDomainModel, deepLink: String?) {
        // For example, with enteredEventId 12 and a component screen open, a second EventPrepared
        // for 12 without a link only recolours. The same event with a link, a different event, or
        // the dashboard on screen goes through onEventEntered.
        val inside = deepLink == null && event.event.id == enteredEventId && navController.currentDestination?.id != R.id.dashboardFragment
        enteredEventId = event.event.id
        if (inside) updateEventInfo(event) else onEventEntered(event, deepLink)
    }

    override fun onAccessCodeSubmitted(eventId: Int, accessCode: String) {
        mainViewModel.submitAccessCode(eventId, accessCode)
    }

    /**
     * Only one popup exists at a time. If one is open, a call with acceptedWithoutCode shows the
     * invalid-code error on it, and a call without it does nothing.
     */
    fun showAccessCodePopup(eventId: Int, acceptedWithoutCode: Boolean) {
        if (accessCodePopup == null) {
            val popupView = layoutInflater.inflate(R.layout.popup_access_code, null)
            accessCodePopup = AccessCodePopup.create(this, this, eventId, popupView)
            accessCodePopup?.let {
                it.isTouchable = true
                it.setBackgroundDrawable(ColorDrawable())
                if (acceptedWithoutCode) {
                    it.showInvalidCodeError()
                }
                it.showAtLocation(
                    findViewById<CoordinatorLayout>(R.id.main_root_view),
                    Gravity.CENTER, 0, 0
                )
                // Clearing the field on dismiss lets the next call create a new popup.
                it.setOnDismissListener { accessCodePopup = null }
            }
        } else if (acceptedWithoutCode) {
            accessCodePopup!!.showInvalidCodeError()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the low 16 bits are compared. The support library puts a fragment's index in the
        // upper bits of codes that fragments start, so 0x10063 still matches 99.
        when (requestCode and 0xFFFF) {
            99 -> {
                when {
                    resultCode == Activity.RESULT_OK -> {
                        // Each handler is called before it is swapped for a no-op, so the caller's
                        // code runs once per started sign-in.
                        _onAuthorized(true)
                        _onAuthorized = {}
                        mainViewModel.loadCurrentUser()
                    }
                    resultCode == Activity.RESULT_CANCELED -> {
                        _onAuthorized(false)
                        _onAuthorized = {}
                    }
                }
            }
            189 -> {
                when {
                    resultCode == Activity.RESULT_OK -> {
                        _onAdminAuthorized()
                        _onAdminAuthorized = {}
                    }
                    resultCode == Activity.RESULT_CANCELED -> {
                        _onAdminAuthorized = {}
                    }
                }
            }
            419 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK, data must carry an EventDomainModel under SEARCH_RESULT_EVENT,
                    // or the !! or the cast throws.
                    val event =
                        data!!.getSerializableExtra("SEARCH_RESULT_EVENT") as EventDomainModel
                    mainViewModel.openEventWithArgs(event)
                }
            }
            40204 -> {
                mainViewModel.onOnboardingFinished()
            }
            24422 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val qrResult = data!!.getStringExtra("RQ_result")!!
                    // The scanned text is normalized and then checked by DeepLinkHelper. Only a
                    // valid link whose first segment is "user" is acted on; "user/abc", for
                    // example, adds the friend "abc".
                    val linkValue = DeepLinkHelper.normalize(qrResult)
                    if (DeepLinkHelper.isValid(linkValue)) {
                        val firstPathSegment = linkValue.split("/").getOrNull(0)
                        if (firstPathSegment == "user") {
                            val userId = linkValue.split("/").getOrNull(1)
                            mainViewModel.addFriend(userId!!)
                        }
                    }
                }
            }
            24423 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val qrResult = data!!.getStringExtra("RQ_result")!!
                    val pathSegments = qrResult.split("/")
                    val trimmedDeepLink = StringBuffer()
                    // A result with fewer than six "/"-separated segments is ignored.
                    if (pathSegments.size < 6) {
                        return
                    }
                    // Skips the first five segments and every "event" segment
                    for (i in 5 until pathSegments.size) {
                        if (pathSegments[i] != "event") {
                            trimmedDeepLink.append(pathSegments[i])
                            if (i < pathSegments.lastIndex) {
                                trimmedDeepLink.append("/")
                            }
                        }
                    }
                    // Tracing it: "s0/s1/s2/s3/s4/event/12" yields "12", a single numeric segment,
                    // and enters event 12. "s0/s1/s2/s3/s4/event/12/agenda" yields "12/agenda" and
                    // is ignored because it has a second segment.
                    val linkValue = trimmedDeepLink.toString()
                    if (linkValue.split("/").getOrNull(0)?.toIntOrNull() != null &&
                        linkValue.split("/").getOrNull(1) == null
                    ) {
                        val eventId = linkValue.split("/").getOrNull(0)?.toIntOrNull()
                        mainViewModel.enterEvent(eventId!!)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so injected fields, including the fragment
        // injector, are set when fragments are restored. The theme is set before any view is
        // inflated.
        ActivityInjector.inject(this)
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        firstResume = true

        setContentView(R.layout.activity_main)

        // Content is laid out behind the system bars; the insets listener below forwards the
        // root's insets to the toolbar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // This first access to mainViewModel also registers all of its observers.
        mainViewModel.initialize()

        with(navigationManager) {
            setup(
                this@MainActivity,
                navController,
                findViewById<AHBottomNavigation>(R.id.main_bottom_navigation),
                savedInstanceState
            )
            sideNavigationManager.onSignInClicked = { mainViewModel.onSignInClicked() }
        }

        loadingScreen.let {
            ViewModelHolder(
                this,
                it,
                mainViewModel.tagsSubject
            )
        }
        // The root hands its insets only to the toolbar and returns the toolbar's result as its
        // own.
        findViewById<CoordinatorLayout>(R.id.main_root_view).setOnApplyWindowInsetsListener { _, insets ->
            findViewById<MeetingAppBar>(R.id.main_toolbar).dispatchApplyWindowInsets(insets)
        }
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>?,
                sharedElements: MutableMap<String, View>?
            ) {
                // Views no longer attached to the window are removed from the map, so the exit
                // transition uses only shared elements that are on screen.
                sharedElements?.values?.removeAll { !it.isAttachedToWindow }
            }
        })
        // connect() runs once per onCreate. The user and event channel subscriptions are added
        // later, by onAuthorizationStatusChanged and onEventEntered.
        pusherViewModel.connect()
        // Paired with removeObserver in onDestroy, so the process-wide owner stops referring to
        // this activity once it is destroyed.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A component opens on a cleared stack: back on its first screen, with nothing under
                // it, opens the event's side menu (NavigationManager.onBackPressed) instead of
                // popping to an empty screen.
                if (navController.previousBackStackEntry == null && navigationManager.onBackPressed()) {
                    return
                }
                // When nothing is left to pop, the activity finishes.
                if (!navController.popBackStack()) {
                    finish()
                }
            }
        })

        mainViewModel.loadLocalEventIds()

        // On recreation, the saved toolbar configuration is applied, falling back to the current
        // destination's toolbarConfig when none was saved. Then the navigation state saved under
        // "nav_state" is restored.
        if (savedInstanceState != null) {
            (savedInstanceState.getSerializable("toolbar_config") as? MeetingAppBarConfig)
                ?.let {
                    findViewById<MeetingAppBar>(R.id.main_toolbar).setupWithConfig(it)
                }
                ?: findMainNavController().currentDestination?.toolbarConfig()?.let {
                    findViewById<MeetingAppBar>(R.id.main_toolbar).setupWithConfig(it)
                }

            findMainNavController().restoreState(savedInstanceState.getBundle("nav_state"))
        }
    }

    /**
     * Fires on the process-level ON_START, when the app as a whole comes to the foreground, not on
     * each start of this activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        mainViewModel.onAppForegrounded()
    }

    override fun onResume() {
        super.onResume()

        // The signed-in state is re-applied on every resume from isLoggedIn(), independent of the
        // timeZoneSubject observer.
        onAuthorizationStatusChanged(mainViewModel.isLoggedIn())

        findViewById<AHBottomNavigation>(R.id.main_bottom_navigation).restoreBottomNavigation()

        // The first resume after onCreate only clears firstResume. Later resumes reload once if
        // markForRefresh was called, then clear the flag.
        when {
            firstResume -> {
                firstResume = false
            }
            refreshOnResume -> {
                refreshOnResume = false
                mainViewModel.reload()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The keys must match those read in onCreate: "toolbar_config" for the toolbar's last
        // configuration and "nav_state" for the navigation controller's state.
        outState.putSerializable("toolbar_config", findViewById<MeetingAppBar>(R.id.main_toolbar)._lastConfig)
        outState.putBundle("nav_state", findMainNavController().saveState())
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Any broadcast that matches the filter, an inbox push or "firebase_token_refreshed",
        // reloads the current user.
        _broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                mainViewModel.loadCurrentUser()
            }
        }
        val filter = IntentFilter(NotificationSubtype.INBOX.value)
        filter.addAction("firebase_token_refreshed")
        LocalBroadcastManager.getInstance(this).registerReceiver(
            _broadcastReceiver,
            filter
        )
        // Both receivers use the same filter, so each matching local broadcast reaches both while
        // the activity is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(_broadcastReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    /**
     * Clears the event components from the menus and locks the side menu.
     */
    fun lockNavigation() {
        // Empty components and an empty item list clear the menus, and the bottom bar's accent
        // goes back to APP_MAIN_COLOR.
        navigationManager.components = emptyList()
        navigationManager.sideNavigationManager.adapter.updateItems(emptyList())
        val mainColor = ContextCompat.getColor(navigationManager.bottomNavigationManager.context, R.color.APP_MAIN_COLOR)
        navigationManager.bottomNavigationManager._bottomNavigation.setAccentColor(mainColor)
        navigationManager.sideNavigationManager._slidingNavigation.setMenuLocked(true)
    }

    /**
     * Applies an event to the menus and toolbar. It unlocks the side menu and hands the event to
     * navigationManager; when the event has colours, it also tints the bottom bar, the side-menu
     * header and buttons, and the toolbar. A null event changes nothing.
     */
    private fun updateEventInfo(event: EventWithComponentsDomainModel?) {
        if (event != null) {
            navigationManager.sideNavigationManager._slidingNavigation.setMenuLocked(false)
            navigationManager.setEvent(event)
            val theme = event.event.colors
            if (theme != null) {
                with(navigationManager) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so primaryColor and textColor must be colour strings such as
                    // "#336699".
                    val accentColor = Color.parseColor(theme.primaryColor)
                    bottomNavigationManager._bottomNavigation.setAccentColor(accentColor)

                    with(sideNavigationManager) {
                        val button = _activity.findViewById<MaterialButton>(R.id.side_menu_sign_in_button)
                        val background = _activity.findViewById<View>(R.id.side_menu_header_background)
                        val title = _activity.findViewById<TextView>(R.id.side_menu_event_title)
                        val logo = _activity.findViewById<ImageView>(R.id.side_menu_event_logo)
                        val ticketsButton = _activity.findViewById<ImageView>(R.id.side_menu_event_tickets_button)
                        val availabilityButton = _activity.findViewById<ImageView>(R.id.side_menu_availability_button)
                        val editProfileButton = _activity.findViewById<ImageView>(R.id.side_menu_edit_profile_button)
                        val myQRCode = _activity.findViewById<ImageView>(R.id.side_menu_qr_code_button)

                        val mainColor = Color.parseColor(theme.primaryColor)
                        val textColor = Color.parseColor(theme.textColor)

                        logo.backgroundTintList = ColorStateList.valueOf(mainColor)

                        ticketsButton.imageTintList = ColorStateList.valueOf(mainColor)

                        availabilityButton.imageTintList = ColorStateList.valueOf(mainColor)
                        // Each RGB channel becomes pixel × inverted main colour / 255 + main
                        // colour. With main #336699, a white pixel stays #FFFFFF and a black one
                        // becomes #336699, so dark parts take the event colour.
                        availabilityButton.background.colorFilter =
                            LightingColorFilter(mainColor.inv(), mainColor)

                        editProfileButton.imageTintList = ColorStateList.valueOf(mainColor)
                        editProfileButton.background.colorFilter =
                            LightingColorFilter(mainColor.inv(), mainColor)

                        myQRCode.imageTintList = ColorStateList.valueOf(mainColor)
                        myQRCode.background.colorFilter =
                            LightingColorFilter(mainColor.inv(), mainColor)

                        background.setBackgroundColor(mainColor)

                        title.setTextColor(textColor)

                        button.strokeColor = ColorStateList.valueOf(mainColor)
                        button.rippleColor = ColorStateList.valueOf(mainColor)
                        button.setTextColor(ColorStateList.valueOf(mainColor))
                    }
                }
                findViewById<MeetingAppBar>(R.id.main_toolbar).setEventColors(theme)
            }

            // Runs after setEvent, so a user without authorization ends up with the unauthorized
            // menu.
            if (!mainViewModel.timeZoneSubject.hasAuthorization()) {
                navigationManager.showUnauthorizedMenu()
            }
        }
    }
}
