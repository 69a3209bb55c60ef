package com.quaderel.app.menu

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.quaderel.app.extension.clearBackStack
import com.quaderel.app.extension.launchWithTracking
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import domain.event.EventWithComponentsDomainModel
import navigation.ComponentHandler
import app.listeners.MainViews
import storage.StorageRepository
import analytics.AppAnalytics
import appbar.toolbarConfig
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar

class NavigationManager(
    private val mainViews: MainViews,
    val sideNavigationManager: SideNavigationManager,
    private val storageRepository: StorageRepository
) {

    /**
     * Set only by initialize, which must run before any listener or public method touches the
     * activity or controller.
     */
    private lateinit var _activity: MainActivity

    private var event: EventDomainModel? = null

    private lateinit var _navController: NavController

    var components: List<ComponentDomainModel> = emptyList()

    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, _, _ ->
            _navController.currentDestination?.toolbarConfig()?.let { _activity.findViewById<MeetingAppBar>(R.id.main_toolbar).setupWithConfig(it) }
        }

    private val _onSideComponentSelected: (ComponentDomainModel, String) -> Unit =
        onSideComponentSelected@{ component: ComponentDomainModel, alias: String ->
            var handled = false

            // The shortcut applies when no side component is selected yet or the same one is
            // picked again. A different component always goes on to a full restart below.
            if (
                sideNavigationManager.component?.id == null ||
                component.id == sideNavigationManager.component?.id
            ) {
                if (_navController.currentDestination?.id == ComponentHandler.map[component.componentName]) {
                    // Already showing this component's destination, only close the menu
                    sideNavigationManager.close()
                    handled = true
                }
            }

            if (handled) {
                return@onSideComponentSelected
            }

            // The stack is emptied before the component starts so it opens from a clean stack
            // instead of stacking on the previous screen.
            popAllBackStack()

            ComponentHandler.startComponent(_activity, component, alias) {
                _activity.clearBackStack()
                _activity.toolbarManager.reset()
                sideNavigationManager.selectComponent(component.id)
                sideNavigationManager.close()
                // Agenda is excluded from this display event; every other component logs it once
                // it has started.
                if (component.componentName != "AgendaComponent") {
                    AppAnalytics.logDisplayScreen(
                        ViewTag.of(component.componentName),
                        component.id
                    )
                }
            }
        }

    private fun popAllBackStack() {
        // Repeats until popBackStack reports that nothing was popped, emptying every poppable
        // entry.
        while (_navController.popBackStack()) {
        }
    }

    private val _onBottomTabSelectedListener =
        AHBottomNavigation.OnTabSelectedListener { position, wasSelected ->
            // Reselecting the first tab toggles the side menu
            if (position == 0 && wasSelected && storageRepository.isInsideEvent()) {
                sideNavigationManager.toggle()
            } else if (!wasSelected) {
                ComponentHandler.handleBottomMenuClick(_activity, position, storageRepository) {
                    _activity.clearBackStack()
                    popToTopLevel()
                }
            }

            false
        }

    fun setup(
        activity: MainActivity,
        navController: NavController,
        bottomNavigation: AHBottomNavigation,
        savedInstanceState: Bundle?
    ) {
        this._activity = activity
        this._navController = navController

        mainViews.initialize(bottomNavigation, _onBottomTabSelectedListener)

        sideNavigationManager.initialize(activity, _onSideComponentSelected, savedInstanceState)

        setOnTicketClickListener()

        this._navController.addOnDestinationChangedListener(destinationChangedListener)
    }

    private fun setOnTicketClickListener() {
        sideNavigationManager.setOnTicketClickListener {
            // Skips navigation when tickets or the ticket dialog is already showing, so they are
            // not pushed twice.
            if (_navController.currentDestination?.id != R.id.ticketsFragment &&
                _navController.currentDestination?.id != R.id.ticketDialog
            ) {
                // Navigates and closes the menu only when launchWithTracking reports allowed;
                // otherwise the menu stays open.
                _activity.launchWithTracking(ViewTag.TicketsViewTag) { allowed: Boolean ->
                    if (allowed) {
                        _navController.navigate(R.id.action_global_ticketsFragment, Bundle(), null)
                        sideNavigationManager.close()
                    }
                }
            } else {
                sideNavigationManager.close()
            }
        }
    }

    fun onBackPressed(): Boolean {

        // Back is consumed only inside an event whose components are loaded; otherwise the caller
        // handles it.
        if (storageRepository.isInsideEvent() && components.isNotEmpty()) {
            sideNavigationManager.hide()
            sideNavigationManager.toggle()
            return true
        }

        return false
    }

    fun popToTopLevel() {
        // Pops while the current destination is one of ComponentHandler.set and stops at the first
        // destination outside it, so at least one check runs even on an empty stack.
        do {
            val canKeepPopping =
                _navController.currentDestination?.id in ComponentHandler.set
            if (canKeepPopping) {
                _navController.popBackStack()
            }
        } while (canKeepPopping)
    }

    /** Leaves a component screen: back to the previous destination, or to the dashboard when none is left. */
    fun navigateBack() {
        if (!_navController.popBackStack()) navigateToDashboard()
    }

    /** Before a notification opens a user's screen: the component screens above the top level close. */
    fun prepareUserNavigation() = popToTopLevel()

    /** Before a notification's link reopens the dashboard: the back stack is emptied, as navigateToDashboard does. */
    fun prepareDeepLinkNavigation() = popAllBackStack()

    fun openChangePassword() = _navController.navigate(R.id.action_settingsFragment_to_changePasswordFragment)

    fun openChangeEmail() = _navController.navigate(R.id.action_settingsFragment_to_changeEmailFragment)

    fun openEditProfile() = _navController.navigate(R.id.action_settingsFragment_to_editProfileFragment)

    fun openAboutApplication() = _navController.navigate(R.id.action_settingsFragment_to_aboutApplicationFragment)

    /** Log out from the settings: the main view model ends the session and the app returns to onboarding. */
    fun openWaitingLogOut() = _activity.mainViewModel.logout()

    /** After the account is deleted: the session ends the same way, so the user can sign in again. */
    fun openWaitingLogin() = _activity.mainViewModel.logout()

    fun navigateToDashboard() {
        with(_navController) {
            // Emptying the stack first means back cannot return to the previous screens from the
            // dashboard.
            popAllBackStack()
            navigate(R.id.dashboardFragment)
        }
    }

    fun setEvent(newEventDataModel: EventWithComponentsDomainModel) {
        event = newEventDataModel.event
        components = newEventDataModel.components
        sideNavigationManager.setEvent(newEventDataModel.event)
        sideNavigationManager.setComponents(
            newEventDataModel.components,
            newEventDataModel.event.colors
        )
    }

    fun setFriendsInvitationsBadge(count: Int) {
        mainViews.setFriendsBadgeCount(count)
    }

    fun setUser(user: UserDomainModel) {
        sideNavigationManager.setMyProfile(user)
    }

    fun refreshMyProfile() {
        // Attendee type "none" gets the generic placeholder instead of the profile one.
        if (event?.attendeeType == "none") sideNavigationManager.setPlaceholder()
        else sideNavigationManager.setMyProfilePlaceholder()
    }

    fun setInboxBadge(count: Int) {
        mainViews.setInboxBadgeCount(count)
    }

    fun setNotificationsBadge(count: Int) {
        mainViews.setNotificationBadgeCount(count)
    }

    fun navigateToTickets() {
        if (_navController.currentDestination?.id != R.id.ticketsFragment &&
            _navController.currentDestination?.id != R.id.ticketDialog
        ) {
            _navController.navigate(
                ActionOnlyNavDirections(R.id.action_global_ticketsFragment)
            )
            return
        }

        sideNavigationManager.close()
    }

    /**
     * The bottom tabs (AHBottomNavigation) and their badges.
     */
    val bottomNavigationManager: MainViews
        get() = mainViews

    /**
     * Forgets the event: its components leave the menus and the side menu shows the placeholder
     * profile.
     */
    fun resetMenu() {
        event?.let { sideNavigationManager.setComponents(emptyList(), it.colors) }
        event = null
        components = emptyList()
        refreshMyProfile()
    }

    fun handleDataNotFound() {
        navigateToDashboard()
    }

    fun showUnauthorizedMenu() {
        sideNavigationManager.setPlaceholder()
    }

    fun showEventHome() {
        popAllBackStack()
        // The event's home is its info screen (the EventInfoComponent's destination), for the entered event.
        _navController.navigate(R.id.eventDashboardFragment, android.os.Bundle().apply { event?.let { putInt("event_id", it.id) } })
    }

    /**
     * Opens a deep link such as "12/agenda" through the graph's deep links (a session's link through the agenda, a component's link through that component); one the graph doesn't
     * hold opens the event home.
     */
    fun openDeepLink(deepLink: String) {
        // A link of no event ("inbox/thread/42") opens its global screen, as the dashboard opens it outside an event.
        if (deeplink.DeepLinkHelper.openGlobal(_navController, deepLink)) return
        val segments = deepLink.split("/")
        if (segments.getOrNull(1) == "agenda" && segments.size > 2) {
            // A session's link ("12/agenda/3/sessions/45"): the agenda opens the session from the path after the event id.
            val args = agendanav.AgendaFragmentArgs(true, deepLink.removePrefix(segments[0]), segments[0].toInt())
            _navController.navigate(R.id.agendaFragment, args.toBundle())
            return
        }
        // A component's link ("12/component/5/partners/7", as an exhibitor's stand link is built): the component
        // opens with the link as its "deep_link", and its screen reads the rest of the path.
        val component = components.firstOrNull { segments.getOrNull(1) == "component" && it.id == segments.getOrNull(2)?.toIntOrNull() }
        if (component != null && component.componentName in ComponentHandler.map) {
            popAllBackStack()
            ComponentHandler.startComponent(_activity, component, component.label, deepLink) {}
            return
        }
        val uri = android.net.Uri.parse("app://${_activity.packageName}/$deepLink")
        if (_navController.graph.hasDeepLink(uri)) {
            _navController.navigate(uri)
        } else {
            showEventHome()
        }
    }
}
