/*
 * Shows an event's general schedule: a spinner of agenda components, a strip of days, a list of
 * sessions and optional top and bottom banners. Three view models are scoped to the activity and
 * supply event colors, component push events and applied filters. A fourth, ComponentMapperHost,
 * belongs to this fragment, and its LiveData drives the on...Update methods that write into the
 * views. onActivityCreated builds the adapters, then either requests the components or replays
 * cached values after the view is re-created. Visibility callbacks start and stop screen timing,
 * search, the filter button and filter observation, and an app-foreground callback reloads the
 * selected component.
 */
package com.quaderel.app.ui.event.agenda.generalschedule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration

import app.appbar.AppBarElevationListener
import app.component.events.HomeViewModel
import app.dashboard.event.EventViewModel
import app.listeners.DispatchingClickListener
import app.navigation.actions.FilterPopupAction

import analytics.AppAnalytics

import base.BaseFragment as VisibilityAwareFragment

import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.navigateBackToHome
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearch
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.main.MainActivity
import app.component.events.ComponentEvent
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.session.SessionsRecyclerAdapter
import com.quaderel.domain.agenda.SessionItemDomainModel
import com.quaderel.domain.agenda.SessionModel
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R

import days.DayItem

import viewmodel.ViewModelFactory

import filter.FilterViewModel

import injection.FragmentInjector

import notification.NotificationDataParser

import views.ViewVisibility

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_general_schedule.*

import org.joda.time.DateTime

/**
 * Being a LifecycleObserver lets the process lifecycle call onMoveToForeground, while the base
 * class supplies onVisible, onInvisible and isFragmentVisible.
 */
class GeneralScheduleFragment : VisibilityAwareFragment(), LifecycleObserver {

    companion object {
        /**
         * onActivityResult matches this code, and only a RESULT_OK answer under it opens the
         * chosen session.
         */
        private const val REQUEST_CODE_SEARCH = 427
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Supplies eventId, the initial componentId and optional notificationData from the navigation
     * that opened this screen.
     */
    private val navArgs by navArgs<GeneralScheduleFragmentArgs>()

    private val _mainViewModel by lazy {
        // Scoped to the activity, so it is the same instance other screens use, and activity!!
        // throws if the fragment is detached.
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    private val _pusherViewModel by lazy {
        val pusherViewModel = ViewModelProviders.of(activity!!, viewModelFactory)[HomeViewModel::class.java]
        // Only a ComponentUpdated event naming the component now shown triggers a reload, and
        // updates for other components are ignored.
        pusherViewModel.componentEvents.observe(this, Observer { event ->
            if (event is ComponentEvent.ComponentUpdated) {
                _viewModel.getCurrentComponent()?.let {
                    if (it.id == event.componentId) _viewModel.loadComponent(it)
                }
            }
        })
        pusherViewModel
    }

    private val _viewModel by lazy {
        // Fragment-scoped, so the view model survives view re-creation. Its observers are
        // registered once, on first access at the components check in onActivityCreated, which
        // comes after both adapters exist.
        val viewModel = ViewModelProviders.of(this, viewModelFactory)[ComponentMapperHost::class.java]
        viewModel.screenState.observe(this, Observer {
            // Data marks the fragment ready, BadRequest raises a blocking dialog, and Restricted
            // sends the user back to home.
            when (it) {
                is GeneralScheduleUIModel.Data -> fragmentReady.set(true)
                is GeneralScheduleUIModel.BadRequest -> {
                    val message = getString(R.string.session_ticket_limit_exceeded_error)
                    AlertDialog.Builder(context!!).run {
                        // Not cancelable, so the dialog closes only through its OK button, whose
                        // handler does nothing else.
                        setCancelable(false)
                        setMessage(message)
                        setPositiveButton(R.string.ok) { _, _ -> }
                        create()
                    }.show()
                }
                is GeneralScheduleUIModel.Restricted ->
                    (activity as MainActivity).navigateBackToHome(ViewTag.AgendaViewTag)
            }
        })
        viewModel.error.observe(this, Observer { error ->
            showError(error)
        })
        viewModel.components.observe(this, Observer {
            onAgendaComponentsUpdate(it)
        })
        viewModel.selectedComponent.observe(this, Observer {
            onSelectedComponentUpdate(it)
        })
        viewModel.days.observe(this, Observer {
            onDaysUpdate(it)
        })
        viewModel.sessionsItems.observe(this, Observer {
            onSessionsUpdate(it)
        })
        viewModel.snackbarMessage.observe(this, Observer { })
        // A null event is ignored, and the filter popup opens only once the view model knows the
        // event id.
        viewModel.customEvent.observe(this, Observer {
            it?.let {
                viewModel.getEventId()?.let { eventId ->
                    val action = FilterPopupAction(it.filters.toTypedArray(), _eventColors, eventId, null)
                    navigate(action)
                }
            }
        })
        viewModel.filterIconState.observe(this, Observer {
            // Skipped while hidden, so a fragment that is not on screen does not change the shared
            // toolbar's filter indicator.
            if (isFragmentVisible && it != null) {
                if (it.filtersApplied) {
                    activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.showFilterContainerAndIndicator()
                } else {
                    activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.showFilterContainerOnly()
                }
            }
        })
        viewModel.bottomBanner.observe(this, Observer { resourceContentObject ->
            val banner = resourceContentObject?.value
            if (banner != null) {
                ViewVisibility.show(general_schedule_bottom_banner_container)
                val recyclerView = general_schedule_sessions_recycler_view
                val bannerContainer = general_schedule_bottom_banner_container
                val bannerView = general_schedule_bottom_image_view
                // The listener receives the list and the banner container so it can work from the
                // banner's measured size after layout.
                bannerView.viewTreeObserver.addOnGlobalLayoutListener(
                    BottomBannerLayoutListener(bannerView, banner, recyclerView, bannerContainer)
                )
            } else {
                ViewVisibility.hide(general_schedule_bottom_banner_container)
                // With no banner, the list's padding goes back to zero so no space stays reserved
                // below it.
                general_schedule_sessions_recycler_view.setPadding(0, 0, 0, 0)
            }
        })
        viewModel.topBanner.observe(this, Observer { resourceContentObject ->
            val banner = resourceContentObject?.value
            if (banner != null) {
                // Logged on every non-null top-banner emission, not only the first.
                AppAnalytics.logShowPopupBanner(banner.id)
                general_schedule_top_banner_image_view.setOnClickListener(
                    DispatchingClickListener(banner, 2)
                )
                ViewVisibility.show(general_schedule_top_banner_image_view)
                val appBarLayout = general_schedule_app_bar_layout
                val topBannerView = general_schedule_top_banner_image_view
                topBannerView.viewTreeObserver.addOnGlobalLayoutListener(
                    TopBannerLayoutListener(topBannerView, banner, this, appBarLayout)
                )
            } else {
                ViewVisibility.hide(general_schedule_top_banner_image_view)
            }
        })
        viewModel
    }

    private val _filterViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[FilterViewModel::class.java]
    }

    private lateinit var _sessionsAdapter: SessionsRecyclerAdapter

    private lateinit var _spinnerAdapter: ComponentSpinnerAdapter

    private lateinit var _eventColors: EventColorsDomainModel

    private lateinit var _appBarElevationOffsetListener: AppBarElevationListener

    /**
     * Consumed by the first non-empty session list, so later updates leave the user's scroll
     * position alone.
     */
    private var shouldScrollToNow = AtomicBoolean(true)

    /**
     * Ensures the component from notification data is applied at most once, and it is set only
     * after that component is actually found.
     */
    private var initialComponentApplied = false

    private var navigationPending = AtomicBoolean(false)

    private var fragmentReady = AtomicBoolean(false)

    /**
     * Makes logDisplayScreen fire once per fragment instance, however often the screen becomes
     * visible.
     */
    private var screenTracked = AtomicBoolean(false)

    /**
     * Measures time on screen between onVisible and onInvisible.
     */
    private lateinit var _screenOnTimeTimer: ScreenOnTimeTimer

    override fun onAttach(context: Context) {
        // Injection must come first because viewModelFactory is lateinit and every lazy view model
        // reads it.
        FragmentInjector.inject(this)
        _screenOnTimeTimer = ScreenOnTimeTimer(ViewTag.AgendaViewTag, null, null)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_general_schedule, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val actionBarLayout = activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar)
        _appBarElevationOffsetListener = AppBarElevationListener(actionBarLayout)

        // The !! throws if the event colors are not loaded yet, and Color.parseColor throws
        // IllegalArgumentException on an unparseable color string.
        _eventColors = _mainViewModel.getEventColors()!!

        val backgroundColor = Color.parseColor(_eventColors.primaryColor)
        val textColor = Color.parseColor(_eventColors.secondaryColor)

        general_schedule_collapsing_toolbar_layout.setContentScrimColor(backgroundColor)
        general_schedule_top_banner_image_view.setBackgroundColor(backgroundColor)
        general_schedule_spinner_container.setBackgroundColor(backgroundColor)

        general_schedule_dropdown_arrow.setColorFilter(textColor)
        general_schedule_choose_agenda_text_view.setTextColor(textColor)

        // Picking a day only asks the view model, and the results come back through sessionsItems
        // and days.
        general_schedule_days_layout.setup(_eventColors) { day ->
            _viewModel.selectTicketDate(day)
        }

        val onSessionClickListener: (SessionModel) -> Unit = { session ->
            navigateToAgenda(session.componentId, session.id, false)
        }

        val onSessionSelectionChangeListener: (SessionModel, Boolean) -> Unit = { session, savedToAgenda ->
            _viewModel.handleSessionSelection(session, savedToAgenda)
        }

        _sessionsAdapter = SessionsRecyclerAdapter(_eventColors, onSessionClickListener, true, onSessionSelectionChangeListener)
        general_schedule_sessions_recycler_view.apply {
            val dividerItemDecoration = DividerItemDecoration(
                this@GeneralScheduleFragment.context, DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(
                    ContextCompat.getDrawable(this@GeneralScheduleFragment.context!!, R.drawable.item_space_divider_1dp)!!
                )
            }
            addItemDecoration(dividerItemDecoration)
            adapter = _sessionsAdapter
        }

        // Labels are added in the same order as the components list, so a spinner position doubles
        // as an index into components.value.
        _spinnerAdapter = ComponentSpinnerAdapter(context!!, _eventColors)

        general_schedule_spinner.adapter = _spinnerAdapter
        // Choosing another agenda in the spinner loads its sessions.
        general_schedule_spinner.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) =
                selectComponentAt(position)

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
        }

        // Acts as a retry by reloading whichever component is currently selected.
        general_schedule_empty_placeholder.setOnClickListener {
            _viewModel.selectedComponent.value?.let { _viewModel.loadComponent(it) }
        }

        // LiveData does not redeliver a value an observer has already seen, so after view
        // re-creation the cached values are pushed into the new views by hand.
        if (_viewModel.components.value == null) {
            _viewModel.loadComponents(navArgs.eventId, navArgs.componentId)
        } else {
            onAgendaComponentsUpdate(_viewModel.components.value)
            onSelectedComponentUpdate(_viewModel.selectedComponent.value)
            onDaysUpdate(_viewModel.days.value)
            onSessionsUpdate(_viewModel.sessionsItems.value)
        }

        // Creates the pusher view model so it starts observing component updates
        _pusherViewModel
        // Removed in onDestroyView, so foreground reloads happen only while this view exists.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun onAgendaComponentsUpdate(components: List<ComponentDomainModel>?) {
        // The safe call skips the update when the synthetic view lookup yields null.
        general_schedule_spinner?.run {
            if (components.isNullOrEmpty()) {
                ViewVisibility.show(general_schedule_empty_placeholder)
                ViewVisibility.hide(general_schedule_spinner_container)
            } else {
                ViewVisibility.hide(general_schedule_spinner_container)
            }
            // The spinner offers the agendas by label, shown where there is more than one.
            _spinnerAdapter.clear()
            _spinnerAdapter.addAll(components.orEmpty().map { it.label })
            // The spinner is shown only for two or more components; with one component, its label
            // is the toolbar title.
            if (components.orEmpty().size > 1) ViewVisibility.show(general_schedule_spinner_container)
            if (!initialComponentApplied) {
                // Notification data has the form ".../component/<componentId>..."
                navArgs.notificationData?.takeIf {
                    // Given "x/component/12/…", the split gives index 1 "component" and index 2
                    // "12", so component id 12 is looked up. A non-numeric id or an id missing
                    // from the list does nothing.
                    it.split("/").getOrNull(1) == "component"
                }?.let { notificationData ->
                    notificationData.split("/").getOrNull(2)?.toIntOrNull()?.let { componentId ->
                        _viewModel.components.value?.indexOfFirst { component ->
                            component.id == componentId
                        }?.takeIf { it != -1 }?.let { position ->
                            selectComponentAt(position)
                            // Left false when the component is absent, so a later components
                            // update tries again.
                            initialComponentApplied = true

                            if (NotificationDataParser.hasSessionId(notificationData)) {
                                // resetBackStack true hands the notification data on to the agenda
                                // screen.
                                NotificationDataParser.getSessionId(notificationData)?.toInt()?.let { sessionId ->
                                    navigateToAgenda(componentId, sessionId, true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * No-op for an empty list or an already selected item, so setSelection in
     * onSelectedComponentUpdate re-firing onItemSelected does not reload. position must be within
     * the list, or items[position] throws.
     */
    private fun selectComponentAt(position: Int) {
        _viewModel.components.value?.takeIf { items ->
            items.isNotEmpty() && _viewModel.selectedComponent.value?.id != items[position].id
        }?.let { items ->
            val item = items[position]
            // The screen state is reset to Data before the new component loads, which clears an
            // earlier BadRequest or Restricted state.
            _viewModel.screenState.value = GeneralScheduleUIModel.Data
            _viewModel.selectedComponent.value = item
            _viewModel.loadComponent(item)
        }
    }

    private fun onDaysUpdate(days: List<DayItem>?) {
        // A null list is ignored, while an empty list hides the strip.
        days?.let {
            general_schedule_days_layout.apply {
                setDays(it)
                if (it.isNotEmpty()) {
                    ViewVisibility.show(this)
                } else {
                    ViewVisibility.hide(this)
                }
            }
        }
    }

    private fun onSelectedComponentUpdate(component: ComponentDomainModel?) {
        component?.let {
            setToolbarTitle(it.label)
            // The position is found by label, so the spinner and title follow whichever component
            // the view model holds.
            _spinnerAdapter.getPosition(it.label).let { componentPosition ->
                general_schedule_spinner.setSelection(componentPosition, false)
            }
        }
    }

    private fun onSessionsUpdate(items: List<SessionItemDomainModel>?) {
        items?.let {
            _sessionsAdapter.setItems(items)
            if (items.isEmpty()) {
                ViewVisibility.hide(general_schedule_sessions_recycler_view)
                ViewVisibility.show(general_schedule_empty_placeholder)
            } else {
                ViewVisibility.hide(general_schedule_empty_placeholder)
                ViewVisibility.show(general_schedule_sessions_recycler_view)

                // Example at 10:00 with [header, session 9:00, session 11:00]: the first future
                // session is at index 2, so the list scrolls there. An index of 0 needs no scroll,
                // and -1 means nothing upcoming. The flag is consumed either way.
                if (shouldScrollToNow.getAndSet(false)) {
                    val currentTime = DateTime().millis
                    items.indexOfFirst {
                        // startTime is compared with epoch milliseconds from DateTime().millis.
                        it is SessionItemDomainModel.Session && it.session.startTime > currentTime
                    }.let {
                        if (it > 0) {
                            // Non-touch nested scroll on the vertical axis, so the app bar follows the scroll
                            if (!general_schedule_sessions_recycler_view.hasNestedScrollingParent(1))
                                general_schedule_sessions_recycler_view.startNestedScroll(2, 1)

                            // The app bar is expanded before the smooth scroll so the header does
                            // not hide the target row.
                            general_schedule_app_bar_layout.setExpanded(true)
                            general_schedule_sessions_recycler_view.smoothScrollToPosition(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * The notification data travels along only when resetBackStack is true.
     */
    private fun navigateToAgenda(componentId: Int, sessionId: Int, resetBackStack: Boolean) {
        navigationPending.set(true)
        navigate(
            GeneralScheduleFragmentDirections.actionGeneralScheduleFragmentToAgendaContainerViewPagerFragment(
                navArgs.eventId,
                componentId,
                sessionId,
                if (resetBackStack) navArgs.notificationData else null
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_SEARCH -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Missing extras default to 0 for both the component and the session id.
                    navigateToAgenda(
                        data!!.getIntExtra("SEARCH_RESULT_COMPONENT", 0),
                        data.getIntExtra("SEARCH_RESULT_SESSION", 0),
                        false
                    )
                }
            }
        }
    }

    /**
     * Runs on each app-wide ON_START, refreshing the shown component after the app returns from
     * the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        _viewModel.selectedComponent.value?.run {
            _viewModel.loadComponent(this)
        }
    }

    override fun onPause() {
        // The elevation listener is attached only between onResume and onPause, so it never stacks
        // on the app bar.
        general_schedule_app_bar_layout.removeOnOffsetChangedListener(_appBarElevationOffsetListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        general_schedule_app_bar_layout.addOnOffsetChangedListener(_appBarElevationOffsetListener)
    }

    override fun onDestroyView() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroyView()
    }

    override fun onInvisible() {
        _screenOnTimeTimer.stop()
        // Stopping observation here and restarting it in onVisible means only the visible fragment
        // reacts to applied filters.
        _filterViewModel.appliedFilters.removeObservers(this)
    }

    override fun onVisible() {
        _screenOnTimeTimer.start(null)
        if (!screenTracked.getAndSet(true)) {
            AppAnalytics.logDisplayScreen(ViewTag.AgendaViewTag)
        }
        // The toolbar's search and filter button are shared, so they are rebound to this screen
        // each time it becomes visible.
        setupSearch(SearchConfig.GeneralScheduleSearchConfig)

        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setOnFilterClickListener {
            _viewModel.onFilterClicked()
        }

        // Pending filters are applied before observation starts, and a null filter list is
        // ignored.
        _viewModel.applyFilters()

        _filterViewModel.appliedFilters.observe(this, Observer { items ->
            if (items != null) {
                _viewModel.selectedFilters(items)
            }
        })
    }

    /** The view model, as the merged click handler (case 2) reads it. */
    fun getViewModel() = _viewModel
}
