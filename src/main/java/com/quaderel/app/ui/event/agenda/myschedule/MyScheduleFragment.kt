/*
 * Shows one event's schedule as a strip of days above a list of schedule items, with the
 * fragment-scoped MyScheduleViewModel holding the state. The first read of that view model
 * registers six LiveData observers, and each one drives a private handler: navigation, toolbar
 * filter state, error display, or swapping between the list and an empty placeholder. Adapter
 * callbacks and day taps pass user actions back to the view model, usually with the event id from
 * the navigation arguments. Views are wired in onActivityCreated; onVisible/onInvisible start and
 * stop the screen timer and the applied-filters observer, and onResume/onPause add and remove the
 * app-bar elevation listener.
 */
package com.quaderel.app.ui.event.agenda.myschedule

import sessions.SessionModel as PelraVanDay
import pelravan.PelraVanDay as EventDayDomainModel
import days.DayItem
import scheduleitems.MyScheduleItem
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.appbar.AppBarElevationListener
import base.BaseFragment
import browser.BrowserUtils
import com.google.android.material.appbar.AppBarLayout
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setupSearch
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.app.ui.event.agenda.myschedule.adapter.MyScheduleRecyclerAdapter
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.dayslayout.DaysLayout
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import viewmodel.ViewModelFactory
import filter.FilterViewModel
import inbox.InboxThread
import injection.FragmentInjector
import loading.ViewModelHolder
import overlay.AnimatedProgressOverlay
import app.dashboard.event.EventViewModel
import myschedulevm.MyScheduleUIModel
import myschedulevm.MyScheduleViewModel
import app.navigation.actions.ArgumentFormatter
import app.navigation.actions.FilterPopupAction as FilterDialogDirections
import directions.BusinessMatchingMeetingDirections as RescheduleMeetingDirections
import navhelpers.NavigationHelpers
import app.network.ScreenState
import schedulenav.MyScheduleFragmentArgs
import agendanav.AgendaDirections as SessionDetailsDirections
import analytics.AppAnalytics
import transitions.CommonTransitionUtils
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Implements the adapter's HostCallbacks, so taps on rows in the list come back to this fragment
 * as the on...Clicked and on...Changed methods below.
 */
class MyScheduleFragment : BaseFragment(), MyScheduleRecyclerAdapter.HostCallbacks {

    /**
     * Injected in onAttach before super.onAttach; every view model in this class is built from it,
     * so none of them may be read before attach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private val navArgs: MyScheduleFragmentArgs by navArgs()

    /**
     * Activity-scoped and lazy, so the first read must happen while the fragment is attached,
     * otherwise activity!! throws.
     */
    private val _mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventViewModel::class.java)
    }

    /**
     * Activity-scoped, so filters chosen elsewhere in the activity reach this fragment through
     * `appliedFilters`.
     */
    private val _filterViewModel: FilterViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(FilterViewModel::class.java)
    }

    /**
     * getAndSet returns the previous value, so display_screen is logged on the first onVisible
     * only, however many times the fragment becomes visible again.
     */
    private val screenDisplayLogged = AtomicBoolean(false)

    /**
     * Set in onActivityCreated and needed later by the adapter, the days layout and the filter
     * dialog navigation.
     */
    private lateinit var _eventColors: EventColorsDomainModel

    private lateinit var _myScheduleAdapter: MyScheduleRecyclerAdapter

    /**
     * Created in onAttach, started in onVisible and stopped in onInvisible.
     */
    lateinit var _screenOnTimeTimer: ScreenOnTimeTimer

    /**
     * Created in onActivityCreated, added in onResume and removed in onPause, so the app bar holds
     * at most one registration of it at a time.
     */
    private lateinit var _appBarElevationOffsetListener: AppBarElevationListener

    override fun onRescheduleClicked(
        meeting: PelraVanMeetingDomainModel,
    ) {
        _myScheduleViewModel.onRescheduleClicked(meeting)
    }

    override fun onUserMessageClicked(user: UserDomainModel) {
        _myScheduleViewModel.onUserMessageClicked(user)
    }

    override fun onCancelMeetingClicked(
        meeting: PelraVanMeetingDomainModel,
    ) {
        // Cancelling also needs the event id from the navigation arguments, unlike rescheduling.
        _myScheduleViewModel.onCancelMeetingClicked(navArgs.eventId, meeting)
    }

    /**
     * Opens the profile directly, without going through the view model.
     */
    override fun onUserProfileClicked(userId: String) {
        navigate(
            NavigationHelpers.userProfileDirections(userId, "userId", userId, null, false),
        )
    }

    /**
     * Builds the thread directions in one of two ways: for an existing thread it uses the thread
     * id and no receiver, and for a new conversation it uses -1 and the user's id as receiver.
     * Example: thread null, user with first name A, last name B and id 7 gives ("A B", -1, 7).
     */
    private fun navigateToFenneLix(thread: InboxThread?, user: UserDomainModel) {
        val (displayName, threadId, receiver) = if (thread != null) {
            // Falls back from the thread name, to the thread user's full name, to the deleted-user
            // string when the thread has neither.
            val displayName = thread.name ?: thread.user?.run {
                "$firstName $lastName"
            } ?: getString(R.string.inbox_deleted_user)
            Triple(displayName, thread.id, null)
        } else {
            val displayName = "${user.firstName} ${user.lastName}"
            Triple(displayName, -1, user.id)
        }

        navigate(
            ArgumentFormatter.buildThreadDirections(
                displayName,
                "threadName",
                threadId,
                displayName,
                receiver,
            )
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The toolbar lives in the activity layout, so it is looked up there and not in this
        // fragment's view.
        val toolbar = activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar)
        _appBarElevationOffsetListener = AppBarElevationListener(toolbar)

        // Event colors must already be loaded in `EventViewModel`; a null here throws.
        _eventColors = _mainViewModel.getEventColors()!!
        // Day taps on the strip reach the view model through onDaySelected; the layout needs the
        // event colors, so this step comes after they are read.
        view?.findViewById<DaysLayout>(R.id.my_days_layout)!!.setup(
            _eventColors,
            this::onDaySelected
        )

        // Must be built after _eventColors is assigned; the fragment itself is passed as the
        // callback host.
        _myScheduleAdapter =
            MyScheduleRecyclerAdapter(_eventColors, this)

        view?.findViewById<RecyclerView>(R.id.my_sessions_recycler_view)!!
            .apply {
                // A custom 1dp divider drawable replaces the default one; getDrawable's result is
                // forced with !!, so a missing resource throws here.
                val dividerDecoration =
                    DividerItemDecoration(
                        this.context,
                        DividerItemDecoration.VERTICAL
                    )
                val dividerDrawable = ContextCompat.getDrawable(
                    this.context,
                    R.drawable.item_space_divider_1dp
                )!!
                dividerDecoration.setDrawable(dividerDrawable)
                addItemDecoration(dividerDecoration)
                adapter = _myScheduleAdapter
            }

        // Bind the view model's state to the activity's loading screen
        ViewModelHolder(
            this,
            AnimatedProgressOverlay(this),
            _myScheduleViewModel.networkErrorLiveData
        )

        // ViewModelHolder above already read _myScheduleViewModel, which ran its lazy block and
        // attached all observers, so initData only starts loading after every handler is in place.
        _myScheduleViewModel.apply {
            initData(navArgs.eventId)
        }
    }

    /**
     * Handles only the request code checked below, with RESULT_OK and a non-null Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the global search screen
        if (429 == requestCode &&
            Activity.RESULT_OK == resultCode &&
            data != null
        ) {
            val componentId =
                data.getIntExtra("SEARCH_RESULT_COMPONENT", -1)
            val sessionId =
                data.getIntExtra("SEARCH_RESULT_SESSION", -1)

            // A missing extra reads as -1, so navigation to the session happens only when both ids
            // came back.
            if (componentId != -1 &&
                sessionId != -1
            ) {
                navigate(
                    SessionDetailsDirections(
                        navArgs.eventId,
                        componentId,
                        sessionId,
                        null
                    )
                )
            }
        }
    }

    /**
     * Injection runs before the timer is created and before super.onAttach, so the factory is
     * ready before any lifecycle callback can reach the view models.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        _screenOnTimeTimer = ScreenOnTimeTimer(ViewTag.AgendaMyScheduleViewTag)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_my_schedule, container, false)
    }

    /**
     * Removed before super.onPause, the mirror of adding it after super.onResume.
     */
    override fun onPause() {
        view?.findViewById<AppBarLayout>(R.id.my_schedule_app_bar_layout)!!
            .removeOnOffsetChangedListener(_appBarElevationOffsetListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<AppBarLayout>(R.id.my_schedule_app_bar_layout)!!
            .addOnOffsetChangedListener(_appBarElevationOffsetListener)

        // A resume refreshes data only while isVisibleToUser is true; onVisible refreshes on its
        // own as well.
        if (isVisibleToUser) {
            _myScheduleViewModel.refresh()
        }
    }

    override fun onSessionFavouriteChanged(agendaSession: PelraVanDay) {
        // Passes the event id with the session so the view model can change its favourite state.
        _myScheduleViewModel.onSessionFavouriteChanged(navArgs.eventId, agendaSession)
    }

    override fun onSessionClicked(agendaSession: PelraVanDay) {
        val componentId = agendaSession.componentId
        val sessionId = agendaSession.id

        // Uses the session's componentId and id together with the event id, the same direction the
        // search result path builds.
        navigate(
            SessionDetailsDirections(
                navArgs.eventId, componentId,
                sessionId, null
            )
        )
    }

    /**
     * Drops the filter observer while hidden. When onVisible observes again, LiveData hands the
     * latest applied filters to the new observer, so they are applied once more on return.
     */
    override fun onInvisible() {
        _screenOnTimeTimer.stop()
        _filterViewModel.appliedFilters.removeObservers(this)
    }

    override fun onVisible() {
        _screenOnTimeTimer.start()

        if (!screenDisplayLogged.getAndSet(true)) {
            val arguments = Bundle()
            arguments.putString("view_tag", ViewTag.AgendaMyScheduleViewTag.value)
            AppAnalytics._firebaseAnalytics.logEvent(
                "display_screen",
                arguments
            )
        }

        // Sets up the shared search with this screen's config each time the fragment becomes
        // visible.
        setupSearch(SearchConfig.MyScheduleSearchConfig)

        // Replaces the toolbar's filter click listener on every onVisible. A click with no
        // available filters does nothing; otherwise the popup is posted to filterEvents, which
        // navigateToFilterDialogFragment observes.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
            ?.setOnFilterClickListener {
                if (_myScheduleViewModel.filters.isNotEmpty()) {
                    _myScheduleViewModel
                        .filterEvents
                        .postValue(MyScheduleUIModel.ShowFilterPopup(_myScheduleViewModel.filters))
                }
            }

        _myScheduleViewModel.refresh()

        _filterViewModel.appliedFilters.observe(this, this::onFiltersApplied)
    }

    /**
     * Lazy, so the six observers below are registered exactly once per fragment instance, with the
     * fragment as lifecycle owner, on the first read of this property.
     */
    private val _myScheduleViewModel: MyScheduleViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(MyScheduleViewModel::class.java).apply {
            uiModelEvents.observe(this@MyScheduleFragment, this@MyScheduleFragment::onFragmentStatusChanged)
            filterEvents.observe(this@MyScheduleFragment, this@MyScheduleFragment::navigateToFilterDialogFragment)
            filtersIndicatorEvents.observe(this@MyScheduleFragment, this@MyScheduleFragment::onFiltersIndicatorStateUpdate)
            networkStateEvents.observe(this@MyScheduleFragment, this@MyScheduleFragment::handleNetworkState)
            daysEvents.observe(this@MyScheduleFragment, this@MyScheduleFragment::updateDaysState)
            itemsEvents.observe(this@MyScheduleFragment, this@MyScheduleFragment::onMyScheduleItemsUpdate)
        }
    }

    /**
     * Null and any other UI model subtype are ignored; both inbox cases end in navigateToFenneLix,
     * and OpenInboxUser always passes a null thread.
     */
    private fun onFragmentStatusChanged(uiModel: MyScheduleUIModel?) {
        when (uiModel) {
            is MyScheduleUIModel.OpenInboxUser -> navigateToFenneLix(null, uiModel.user)
            is MyScheduleUIModel.OpenFenneLix -> navigateToFenneLix(uiModel.thread, uiModel.user)
            is MyScheduleUIModel.OpenReschedule -> {
                navigate(
                    RescheduleMeetingDirections(
                        uiModel.component,
                        uiModel.person,
                        PelraVanMeetingFragmentType.Reschedule(uiModel.meeting),
                        PelraVanMeetingNavigationOrigin.MySchedule
                    )
                )
            }
            is MyScheduleUIModel.OpenBrowser -> context?.let { ctx ->
                BrowserUtils.open(ctx, null, null)
            }
            else -> Unit
        }
    }

    /**
     * Converts the filter list to an array for the navigation arguments; a null popup is ignored.
     */
    private fun navigateToFilterDialogFragment(popup: MyScheduleUIModel.ShowFilterPopup?) {
        if (popup != null) {
            val items: Array<FilterItem> = popup.filters.toTypedArray()
            navigate(
                FilterDialogDirections(
                    items,
                    _eventColors,
                    -1,
                    "my_schedule"
                )
            )
        }
    }

    /**
     * Ignored while the fragment is not visible, so a hidden page cannot change the shared
     * toolbar's filter indicator.
     */
    private fun onFiltersIndicatorStateUpdate(update: MyScheduleUIModel.FiltersStateUpdate?) {
        if (isVisibleToUser && update != null) {
            if (update.isFilterApplied) {
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
                    ?.showFilterContainerAndIndicator()
            } else {
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
                    ?.showFilterContainerOnly()
            }
        }
    }

    private fun handleNetworkState(connectionState: ScreenState?) {
        // A null state returns early; any other state goes to showError.
        showError(connectionState ?: return)
    }

    /**
     * Empty or null days hide both the strip and the list and show the placeholder. Non-empty days
     * show only the strip and leave the list and placeholder to onMyScheduleItemsUpdate.
     */
    private fun updateDaysState(days: List<DayItem>?) {
        if ((days != null) && days.isNotEmpty()) {
            CommonTransitionUtils.showView(view?.findViewById<View>(R.id.my_days_layout)!!)
            view?.findViewById<DaysLayout>(R.id.my_days_layout)!!
                .setDays(days)
        } else {
            CommonTransitionUtils.hideView(view?.findViewById<View>(R.id.my_days_layout)!!)
            CommonTransitionUtils.hideView(view?.findViewById<View>(R.id.my_sessions_recycler_view)!!)
            CommonTransitionUtils.showView(view?.findViewById<View>(R.id.empty_schedule_placeholder)!!)
        }
    }

    /**
     * An empty or null list only swaps the views and does not submit anything, so the adapter
     * keeps its previous items while hidden.
     */
    private fun onMyScheduleItemsUpdate(items: List<MyScheduleItem>?) {
        if (items.isNullOrEmpty()) {
            CommonTransitionUtils.hideView(view?.findViewById<View>(R.id.my_sessions_recycler_view)!!)
            CommonTransitionUtils.showView(view?.findViewById<View>(R.id.empty_schedule_placeholder)!!)
        } else {
            CommonTransitionUtils.hideView(
                view?.findViewById<View>(R.id.empty_schedule_placeholder)!!
            )
            CommonTransitionUtils.showView(
                view?.findViewById<View>(R.id.my_sessions_recycler_view)!!
            )

            _myScheduleAdapter.submitList(items)
        }
    }

    /**
     * Applies first and then broadcasts, so the indicator update describes the filters just
     * applied; null is ignored.
     */
    private fun onFiltersApplied(filters: List<FilterItem>?) {
        filters?.let {
            _myScheduleViewModel.applyFilters(it)
            _myScheduleViewModel.broadcastIsFilterApplied()
        }
    }

    /**
     * Called by DaysLayout when a day is tapped; the view model handles the new day.
     */
    private fun onDaySelected(day: EventDayDomainModel) {
        _myScheduleViewModel.onNewDaySelected(day)
    }
}
