/*
 * Builds the dashboard in code by filling three containers with horizontal strips, one per list.
 * Each strip's first child is a title view, followed by one text view per event. Data come from
 * DashboardViewModel LiveData observed in onViewCreated. The user's events form a plain list,
 * while server lists and the events nearby are paged lists whose strips redraw whenever a page
 * changes. Screen states from both schedulers toggle the no-connection text. Tapping an event
 * pushes a StartJoinEvent into the view model, and the fragment's observer hands it on to
 * MainActivity.
 */
package com.quaderel.app.ui.global.dashboard

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagedList
import app.event.list.PaginatedEventList
import app.ui.listeners4.ActionDashboardFragmentToSeeAllEventsFragment
import com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsConfig
import com.quaderel.app.ui.widget.eventlist.EventHorizontalListLayout
import com.quaderel.app.ui.widget.eventlist.EventListType
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProviders
import app.event.list.EventList
import app.network.ScreenState
import app.listeners.SwitchClickListener
import app.ui.clicks.ClickRouter
import app.ui.listeners4.DashboardSearchTouchListener
import app.ui.listeners4.DashboardState
import app.ui.listeners4.DashboardSubscriber
import app.ui.listeners4.DashboardViewModel
import app.ui.listeners4.DashboardFragmentArgs
import deeplink.DeepLinkHelper
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.sephora.R
import dagger.android.support.AndroidSupportInjection
import livedata.observe
import viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * The start screen: the user's events, then the event lists the server offers, each with its
 * events, and the events near the user's last known place; a list's title opens all its events
 * ("see all"). Without a connection, the no-connection message instead.
 */
class DashboardFragment : Fragment(), EventHorizontalListLayout.HorizontalEventListCallback {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set by AndroidSupportInjection.inject in onAttach; it must be set before the lazy viewModel
     * is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to this fragment, so SeeAllEventsFragment, which asks with itself as owner, gets a
     * separate DashboardViewModel.
     */
    private val viewModel: DashboardViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[DashboardViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is already set when any later
        // lifecycle callback first reads viewModel.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.create_account_search_bar_layout).setOnTouchListener(DashboardSearchTouchListener(this, 0))
        view.findViewById<View>(R.id.dashboard_join_event_button).setOnClickListener(ClickRouter(this, 22))
        requireActivity().findViewById<MeetingAppBar>(R.id.main_toolbar).setOnSearchClickListener(SwitchClickListener(this, 17)::onClick)
        // Every observer is registered before the loads below start, so results posted by those
        // loads already have an observer in place.
        with(viewModel) {
            observe(myEventsSubject) { showMyEvents(it.myEvents) }
            observe(paginatedEventsSubject) { showEventLists(it) }
            observe(eventsNearYouSubject) { showEventsNearYou(it.eventsNearYou) }
            observe(startJoinEventSubject) { (activity as MainActivity).mainViewModel.openEventWithArgs(it.event) }
            // Both schedulers report a ScreenState, and whichever posted last decides whether the
            // no-connection text shows.
            observe(ioScheduler, ::showScreenState)
            observe(mainScheduler, ::showScreenState)
            observeMyEvents()
            // Skipped without location permission or without any known fix. Note that longitude is
            // passed before latitude.
            lastLocation()?.let { loadEventsNearYou(getString(R.string.dashboard_events_near_you), it.longitude, it.latitude) }
            // The subscription goes into the view model's disposables, tying it to the view model
            // rather than to the view. Each loaded list is turned into an EventList of title, id
            // and events before DashboardSubscriber receives it.
            disposables.add(
                initializationUseCase.execute()
                    .map { lists -> DashboardState.EventListLoaded(lists.map { EventList(it.title, it.id, it.events) }) }
                    .subscribeWith(DashboardSubscriber(this, ioScheduler, mainScheduler, NetworkObserverMode.ALL))
            )
        }
        // A link the app was opened with (a tapped notification) opens its screen, once.
        arguments?.let { DashboardFragmentArgs.fromBundle(it).deepLink }?.let { link ->
            arguments?.remove("deep_link")
            // The key is removed just before this, so a recreated fragment, which gets the same
            // arguments back, does not open the link a second time.
            DeepLinkHelper.openGlobal(NavHostFragment.findNavController(this), link)
        }
    }

    /**
     * Opens the event search, revealed from the given point (the toolbar's search button without
     * one); MainActivity takes the picked event under the config's request code.
     */
    @JvmOverloads
    fun openSearch(coordinates: Pair<Int, Int>? = null, searchConfig: SearchConfig = SearchConfig.DashboardSearchConfig) {
        // MeetingAppBar builds the intent. The Kotlin Pair is turned into an android.util.Pair,
        // and null coordinates stay null.
        val appBar = requireActivity().findViewById<MeetingAppBar>(R.id.main_toolbar)
        startActivityForResult(appBar.createSearchIntent(context, coordinates?.let { android.util.Pair(it.first, it.second) }, searchConfig), searchConfig.requestCode)
    }

    /**
     * The join-event button: scans an event's QR code from the activity, which enters the event
     * on the result (request code 24423).
     */
    fun onButtonClick() {
        // The intent is started from the activity rather than the fragment, so 24423 reaches the
        // activity's onActivityResult as given. The same code also travels in the extra.
        val qrIntent = Intent(requireActivity(), QrReaderActivity::class.java)
        qrIntent.putExtra("extra_qr_request_code", 24423)
        requireActivity().startActivityForResult(qrIntent, 24423)
    }

    private fun showScreenState(screenState: ScreenState?) {
        // Only these two states show the message; any other state, and null, hide it.
        val offline = screenState is ScreenState.NoInternet || screenState is ScreenState.ServerUnavailable
        requireView().findViewById<View>(R.id.dashboard_no_connection_text_view).visibility =
            if (offline) View.VISIBLE else View.GONE
    }

    private fun showMyEvents(events: List<EventDomainModel>) {
        val container = requireView().findViewById<LinearLayout>(R.id.dashboard_my_events_container)
        // The strip is rebuilt from scratch on each emission. An empty list leaves the container
        // empty, with no title either.
        container.removeAllViews()
        if (events.isNotEmpty()) {
            val strip = strip(getString(R.string.label_my_events), EventListType.MY_EVENTS)
            // Kept on the strip with id 0, and the same events are also drawn below as child
            // views.
            strip._eventList = EventList(getString(R.string.label_my_events), 0, events)
            container.addView(strip)
            showEvents(strip, events)
        }
    }

    private fun showEventLists(state: DashboardState.PaginatedEventListLoaded) {
        val container = requireView().findViewById<LinearLayout>(R.id.dashboard_event_lists_container)
        container.removeAllViews()
        // One paged strip per list, in the order the state lists them.
        state.paginatedEventLists.forEach { container.addView(pagedStrip(it, EventListType.PAGINATED_EVENTS)) }
    }

    private fun showEventsNearYou(eventList: PaginatedEventList) {
        val container = requireView().findViewById<LinearLayout>(R.id.dashboard_events_near_you_container)
        // Always exactly one strip, which is replaced on each new list.
        container.removeAllViews()
        container.addView(pagedStrip(eventList, EventListType.EVENTS_NEAR_YOU))
    }

    /** A tap on a list's title opens all its events. */
    override fun onSeeAllClicked(config: SeeAllEventsConfig) {
        NavHostFragment.findNavController(this).navigate(ActionDashboardFragmentToSeeAllEventsFragment(config))
    }

    /** The place the device last knew, when the user lets the app read it. */
    private fun lastLocation(): Location? {
        val context = requireContext()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Takes the newest fix across the enabled providers. For example, a GPS fix at time 100
        // and a network fix at time 250 give the network fix. No fixes at all give null.
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }

    /**
     * Every strip holds its title at child index 0; showEvents relies on this and keeps that
     * child.
     */
    private fun strip(title: String, type: EventListType) = EventHorizontalListLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        _viewType = type
        _hostCallbacks = this@DashboardFragment
        addView(titleView(title))
    }

    /**
     * A list's strip: its first page, redrawn as its pages arrive while this dashboard's view lives (a dashboard
     * replaced, as MainActivity's graph replaces the layout's first one, draws no more).
     */
    private fun pagedStrip(eventList: PaginatedEventList, type: EventListType) = strip(eventList.title, type).also { strip ->
        strip._paginatedEventList = eventList
        // Each new PagedList is drawn at once and afterwards follows its own page changes.
        viewLifecycleOwner.observe(eventList.livePagedLists) { pagedList ->
            showEvents(strip, pagedList)
            val redraw = object : PagedList.Callback() {
                override fun onChanged(position: Int, count: Int) = showEvents(strip, pagedList)
                override fun onInserted(position: Int, count: Int) = showEvents(strip, pagedList)
                override fun onRemoved(position: Int, count: Int) = showEvents(strip, pagedList)
            }
            // addWeakCallback keeps only a weak reference, so the strip's tag holds the callback
            // strongly. Without it, the callback could be collected and the strip would stop
            // redrawing.
            strip.tag = redraw
            // With a null snapshot, no earlier changes are replayed; only changes after this point
            // call back.
            pagedList.addWeakCallback(null, redraw)
            // Unregisters the callback when this view is destroyed, so a dashboard whose view is
            // gone no longer redraws.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) pagedList.removeWeakCallback(redraw)
            })
        }
    }

    private fun showEvents(strip: EventHorizontalListLayout, events: List<EventDomainModel?>) {
        // Removes every child after the title. For example, a title plus 5 events removes index 1
        // five times, leaving only the title.
        while (strip.childCount > 1) strip.removeViewAt(1)
        // Null entries, which are rows of a paged list not yet loaded, are skipped. Every page
        // change redraws all loaded events.
        events.filterNotNull().forEach { strip.addView(eventView(it)) }
    }

    /**
     * Inflated without a parent, so the strip's default layout parameters apply to the title.
     */
    private fun titleView(title: String) =
        (layoutInflater.inflate(R.layout.item_dashboard_title, null) as TextView).apply { text = title }

    private fun eventView(event: EventDomainModel): View =
        (layoutInflater.inflate(R.layout.item_dashboard_event, null) as TextView).apply {
            text = event.name
            // Routed through the view model's subject, which onViewCreated observes and forwards
            // to MainActivity.
            setOnClickListener { viewModel.startJoinEventSubject.setValue(DashboardState.StartJoinEvent(event)) }
        }
}
