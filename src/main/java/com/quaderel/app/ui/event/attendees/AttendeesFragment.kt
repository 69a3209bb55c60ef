/*
 * Shows a paged, filterable list of attendees for either a whole event or a single agenda session,
 * chosen once from the navigation arguments. A fragment-scoped AgendaNotifier drives the screen:
 * its uiState, attendees, network, filter-popup and filter-indicator LiveData are observed when
 * the lazy property is first read. The fragment answers by feeding lists to the adapter, toggling
 * the empty-state placeholder and stopping the swipe spinner. Paging runs through an
 * InfiniteScroller that calls back into loadMore, isLoading and hasMorePages, which read the
 * isLoading and keepCurrentPage flags that the observers reset. Activity-scoped FilterViewModel
 * and EventViewModel are read at the end of onActivityCreated so their observers register; applied
 * filters are stored and the current source is re-emitted to reload.
 */
package com.quaderel.app.ui.event.attendees

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.AppAnalytics
import attendees.AgendaNotifier
import attendees.AttendeesAdapter
import attendees.AttendeesFragmentArgs
import attendees.AttendeesUIModel
import attendees.DestinationListener
import com.quaderel.app.extension.hideActivityKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.runOnMainActivity
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearch
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.common.IPerson
import com.quaderel.sephora.R
import app.navigation.actions.FilterPopupAction as ToFilterPopupAction
import app.navigation.actions.UserProfileAction as ToUserProfileAction
import filter.FilterViewModel
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import pagination.LoadingItemCreator as CctLogger
import app.dashboard.event.EventViewModel
import overlay.AnimatedProgressOverlay
import overlay.ScreenLockProgress
import pagination.InfiniteScrollCallback
import app.user.usecase.PersonListItem
import loading.ViewModelHolder
import pagination.InfiniteScroller
import pagination.ScrollLayoutHelper
import viewmodel.ViewModelFactory
import views.hide
import views.show

class AttendeesFragment : Fragment(), InfiniteScrollCallback.PaginationCallbacks {

    private val navArgs: AttendeesFragmentArgs by navArgs()

    /**
     * -1 is the "no session" value: sessionId 12 gives Session(eventId, componentId, 12), while
     * sessionId -1 with attendeeId -1 gives Event(eventId, null). Lazy, so the arguments are read
     * only on first use.
     */
    private val attendeesSource by lazy {
        if (navArgs.sessionId != -1) {
            AttendeesSource.Session(
                navArgs.eventId,
                navArgs.componentId,
                navArgs.sessionId
            )
        } else {
            AttendeesSource.Event(
                navArgs.eventId,
                navArgs.attendeeId.takeIf { it != -1 }
            )
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Observers are added once, on the first read of this lazy property. uiState values that match
     * no branch below are ignored, because the when has no else.
     */
    private val attendeesViewModel: AgendaNotifier by lazy {
        ViewModelProviders.of(this, viewModelFactory)[AgendaNotifier::class.java].apply {
            observe(uiState) {
                when {
                    it is AttendeesUIModel.Loaded -> {
                        applyFilterState(it)
                    }
                    // Completed ends paging: clearing keepCurrentPage makes hasMorePages false so
                    // the scroller stops asking, and clearing isLoading lets later loads run.
                    it is AttendeesUIModel.Completed -> {
                        isLoading = false
                        keepCurrentPage = false
                        paginator?.setLoading(false)
                    }
                    // Refreshed wraps a Loaded state, so filters are applied as for Loaded; in
                    // addition the spinner stops and a green confirmation snackbar appears.
                    it is AttendeesUIModel.Refreshed -> {
                        applyFilterState(it.loaded)
                        requireView().findViewById<SwipeRefreshLayout>(R.id.attendees_swipe_container).isRefreshing = false
                        showSnackbarWithDefaults(
                            resources.getString(R.string.connection_refreshed_successfully),
                            R.color.snackbar_green_background_color
                        )
                    }
                    // Stops the spinner and ends paging like Completed, but shows no snackbar.
                    it is AttendeesUIModel.RefreshFinished -> {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.attendees_swipe_container).isRefreshing = false
                        isLoading = false
                        keepCurrentPage = false
                        paginator?.setLoading(false)
                    }
                }
            }
            observe(networkState) { showError(it) }
            observe(attendees) { submitAttendees(it) }
            // A sessionId of -1 is passed to the popup as null. Reading mainViewModel here creates
            // the activity-scoped EventViewModel if it does not exist yet.
            observe(showFilterPopup) { popup ->
                popup?.let {
                    this@AttendeesFragment.navigate(
                        ToFilterPopupAction(
                            it.filters.toTypedArray(),
                            mainViewModel.getEventColors(),
                            navArgs.componentId,
                            navArgs.sessionId.takeIf { id -> id != -1 }?.toString()
                        )
                    )
                }
            }
            // true shows the toolbar filter container with its indicator, false shows the
            // container alone, and null (no state posted yet) hides the container.
            observe(filtersIndicatorState) {
                when (it?.showFiltersIndicator) {
                    true -> activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar).showFilterContainerAndIndicator()
                    false -> activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar).showFilterContainerOnly()
                    null -> {
                        val container = activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar)
                            .findViewById<FrameLayout>(R.id.appbar_filter_container)
                        container.hide()
                    }
                }
            }
        }
    }

    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity. true
     * calls runOnMainActivity, false hides the keyboard, and null does nothing.
     */
    private val mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java].apply {
            observe(hasTagsSubject) {
                when (it) {
                    true -> runOnMainActivity()
                    false -> hideActivityKeyboard()
                }
            }
        }
    }

    /**
     * Scoped to the activity so that results from the filter popup reach this screen. A null
     * configuration list is ignored.
     */
    private val filterViewModel: FilterViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[FilterViewModel::class.java].apply {
            observe(applyFiltersEvents) { configurations ->
                configurations?.let {
                    attendeesViewModel.apply {
                        filterItems.value = configurations
                        refresh()
                        // Re-emit the current source so that it gets reloaded with the new filters
                        attendeesSourceState.value = attendeesSourceState.value
                    }
                }
            }
        }
    }

    /**
     * Created only when null in onActivityCreated, so the same adapter and its list survive view
     * recreation.
     */
    private var attendeesAdapter: AttendeesAdapter? = null

    /**
     * Replaced on every onActivityCreated; the previous instance is reset first.
     */
    private var paginator: InfiniteScrollCallback? = null

    /**
     * A Loaded state held back because it arrived while the list was empty and no search was
     * active; submitAttendees applies it after the next list.
     */
    private var pendingFilterState: AttendeesUIModel.Loaded? = null

    /**
     * Guards against duplicate page requests. loadMore and loadAttendees set it, and Loaded,
     * Completed and RefreshFinished clear it.
     */
    private var isLoading = false

    /**
     * Starts true and also serves as the hasMorePages answer; each applied Loaded state overwrites
     * it.
     */
    private var keepCurrentPage = true

    /**
     * null means no search. Copied from the last applied Loaded state, passed to page loads, and
     * it makes loadAttendees choose reload over load.
     */
    private var searchQuery: String? = null

    /**
     * Derived from the source type and used by the screen timer and the display_screen event in
     * onAttach.
     */
    private val viewTag: ViewTag
        get() = when (attendeesSource) {
             is AttendeesSource.Event -> ViewTag.EventAttendeesViewTag
             is AttendeesSource.Session -> ViewTag.AgendaSessionAttendeesViewTag
        }

    /**
     * Opens the profile by id only; the other two arguments are always null and false here.
     */
    private val onAttendeeClickListener: (IPerson) -> Unit = {
        this@AttendeesFragment.navigate(
            ToUserProfileAction(it.id, null, false)
        )
    }

    /**
     * Registered only between onResume and onPause.
     */
    private val destinationListener = DestinationListener(this)

    /**
     * With the adapter at 0 items, no search and nothing pending, the state is stored and nothing
     * else happens. When submitAttendees later passes it back, pendingFilterState is non-null, so
     * it falls to else, is cleared and applied.
     */
    private fun applyFilterState(loaded: AttendeesUIModel.Loaded) {
        when {
            searchQuery == null && attendeesAdapter?.itemCount == 0 && pendingFilterState == null -> {
                pendingFilterState = loaded
                return
            }
            else -> pendingFilterState = null
        }
        keepCurrentPage = loaded.keepCurrentPage
        searchQuery = loaded.searchQuery
        isLoading = false
        // With an active search, the placeholder is reset and shows the filter text.
        if (searchQuery != null) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.empty_attendees_container).apply {
                reset()
                setText(getString(R.string.filter_placeholder_text))
            }
        }
        // The placeholder stays visible only if more pages are expected, the list is empty and the
        // filter indicator is on; in every other case it is hidden.
        if (keepCurrentPage && attendeesAdapter?.itemCount == 0 && attendeesViewModel.filtersIndicatorState.value?.showFiltersIndicator == true) {
            requireView().findViewById<View>(R.id.empty_attendees_container).show()
            return
        }
        requireView().findViewById<View>(R.id.empty_attendees_container).hide()
    }

    /**
     * With no search and nothing in flight, loads the first page with true as the last argument.
     * Otherwise, for example with searchQuery "ann" or a load already running, it reloads by event
     * or session id. Either way isLoading is set after the call.
     */
    private fun loadAttendees() = when {
        searchQuery == null && !isLoading -> {
            when (attendeesSource) {
                is AttendeesSource.Event -> {
                    attendeesViewModel.loadEventAttendees(navArgs.eventId, searchQuery, true)
                }
                is AttendeesSource.Session -> {
                    attendeesViewModel.loadSessionAttendees(navArgs.eventId, navArgs.sessionId, searchQuery, true)
                }
            }
        }
        else -> when (attendeesSource) {
            is AttendeesSource.Event -> {
                attendeesViewModel.reloadEventAttendees(navArgs.eventId)
            }
            is AttendeesSource.Session -> {
                attendeesViewModel.reloadSessionAttendees(navArgs.eventId, navArgs.sessionId)
            }
        }
    }.also { isLoading = true }

    /**
     * Sets the exit icon for session lists and for event lists opened for one attendee; a plain
     * event list leaves the toolbar as it is.
     */
    private fun updateToolbar() {
        when {
            attendeesSource is AttendeesSource.Session || (attendeesSource as? AttendeesSource.Event)?.attendeeId != null -> {
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setupDefaultExitIcon()
            }
        }
    }

    /**
     * Runs before submitList, so it compares with the old count. For example, 20 shown, 20
     * received and more pages expected asks for the next page at once. If both the list and the
     * adapter are null, the sizes also match.
     */
    private fun submitAttendees(attendees: List<PersonListItem>?) {
        if (attendees?.size == attendeesAdapter?.itemCount && !keepCurrentPage) {
            loadMore()
        }
        attendeesAdapter?.submitList(attendees)
        when {
            attendees.isNullOrEmpty() -> {
                requireView().findViewById<View>(R.id.empty_attendees_container).show()
                requireView().findViewById<View>(R.id.attendees_recycler_view).hide()
            }
            else -> {
                requireView().findViewById<View>(R.id.empty_attendees_container).hide()
                requireView().findViewById<View>(R.id.attendees_recycler_view).show()
            }
        }
        // Applies a held-back Loaded state now that a list has been submitted.
        pendingFilterState?.let { applyFilterState(it) }
    }

    /**
     * Called by the scroller and by submitAttendees, and does nothing while a load is in flight.
     * It passes false as the last argument, where loadAttendees' first-page load passes true.
     */
    override fun loadMore() = when {
        !isLoading -> {
            isLoading = true
            when (attendeesSource) {
                is AttendeesSource.Event -> {
                    attendeesViewModel.loadEventAttendees(navArgs.eventId, searchQuery, false)
                }
                is AttendeesSource.Session -> {
                    attendeesViewModel.loadSessionAttendees(navArgs.eventId, navArgs.sessionId, searchQuery, false)
                }
            }
        }
        else -> Unit
    }

    override fun isLoading() = isLoading

    override fun hasMorePages() = keepCurrentPage

    /**
     * The adapter must be set on the RecyclerView before the InfiniteScroller is built, or
     * checkNotNull throws IllegalStateException. The layout manager is not set here, so it must
     * come from the layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        navArgs.title?.let { setToolbarTitle(it) }
        ViewModelHolder(this, AnimatedProgressOverlay(this), attendeesViewModel.progressState)
        attendeesSource.let {
            setupSearch(SearchConfig.AttendeesSearchConfig(it))
        }
        if (attendeesAdapter == null) {
            attendeesAdapter = AttendeesAdapter(onAttendeeClickListener)
        }
        // A list the view model already holds, for example after view recreation, is shown at
        // once.
        attendeesViewModel.attendees.value?.let { submitAttendees(it) }
        requireView().findViewById<RecyclerView>(R.id.attendees_recycler_view).apply {
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(context.getDrawable(R.drawable.item_space_divider_1dp)!!)
                }
            )
            adapter = attendeesAdapter
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.attendees_swipe_container).setOnRefreshListener { loadAttendees() }
        // Tapping the empty-state placeholder clears all filters.
        requireView().findViewById<EmptyStatePlaceholder>(R.id.empty_attendees_container).setOnClickListener { attendeesViewModel.clearFilters() }
        // Posts the popup only when non-empty filters exist, the same check showFilters makes.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setOnFilterClickListener {
            attendeesViewModel.run {
                filterItems.value?.let { filters ->
                    if (filters.isNotEmpty()) {
                        showFilterPopup.postValue(AttendeesUIModel.ShowFilterPopup(filters))
                    }
                }
            }
        }
        paginator?.reset()
        paginator = requireView().findViewById<RecyclerView>(R.id.attendees_recycler_view).let { recyclerView ->
            val loadingItemCreator = CctLogger()
            checkNotNull(recyclerView.adapter) { "Adapter needs to be set!" }
            checkNotNull(recyclerView.layoutManager) { "LayoutManager needs to be set on the RecyclerView" }
            // Passes this fragment as the pagination callbacks, so the scroller asks loadMore,
            // isLoading and hasMorePages.
            InfiniteScroller(
                recyclerView,
                this,
                5,
                true,
                loadingItemCreator,
                ScrollLayoutHelper(recyclerView.layoutManager)
            )
        }
        ViewModelHolder(this, ScreenLockProgress(paginator!!), attendeesViewModel.screenLockState)
        // This reduces to !keepCurrentPage || searchQuery == null, so the first load is skipped
        // only while more pages are expected and a search is active. On a first creation (true,
        // null), it loads.
        if (!keepCurrentPage || keepCurrentPage && searchQuery == null) {
            attendeesViewModel.run {
                attendeesSourceState.value = attendeesSource
                // Both branches pass the Event's attendeeId, null when absent; a Session always
                // passes null.
                when (val currentSource = attendeesSource) {
                    is AttendeesSource.Event -> if (currentSource.attendeeId != null) onEventChanged(currentSource.attendeeId) else onEventChanged(null)
                    else -> onEventChanged(null)
                }
            }
            when (attendeesSource) {
                is AttendeesSource.Event -> {
                    attendeesViewModel.loadEventAttendees(navArgs.eventId, searchQuery, false)
                }
                is AttendeesSource.Session -> {
                    attendeesViewModel.loadSessionAttendees(navArgs.eventId, navArgs.sessionId, searchQuery, false)
                }
            }
        }
        // Initialise the activity scoped view models so that their observers get registered
        filterViewModel
        mainViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 438 with RESULT_OK is handled. data must carry an IPerson under
        // "SEARCH_RESULT_FRIEND", or the !! or cast throws.
        if (requestCode == 438 && resultCode == Activity.RESULT_OK) {
            val userId = (data!!.getSerializableExtra("SEARCH_RESULT_FRIEND") as IPerson).id
            this@AttendeesFragment.navigate(
                ToUserProfileAction(userId, null, false)
            )
        }
    }

    override fun onAttach(context: Context) {
        // Injection must come first, because viewModelFactory is needed by every view model read.
        // Reading viewTag below also forces attendeesSource and therefore the navigation
        // arguments.
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(
            viewTag,
            navArgs.componentId,
            navArgs.sessionId.takeIf { it != -1 }?.toString()
        ).start(this)
        val componentId = navArgs.componentId
        val sessionId = navArgs.sessionId.takeIf { it != -1 }?.toString()
        // item_id is added only for session lists; event lists log view_tag and component_id
        // alone.
        val bundle = Bundle().apply {
            putString("view_tag", viewTag.value)
            putInt("component_id", componentId)
            sessionId?.apply { putString("item_id", this) }
        }
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_attendees, container, false)
    }

    override fun onPause() {
        // Removed here and re-added in onResume, so the listener is active only while the fragment
        // is resumed.
        findNavController().removeOnDestinationChangedListener(destinationListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()
        findNavController().addOnDestinationChangedListener(destinationListener)
        // Asks the view model to refresh on every resume, including the first.
        attendeesViewModel.refresh()
    }

    /** Pull to refresh, as the swipe container does it. */
    fun refreshAttendees() {
        // Because it shares loadAttendees, a call while a load is running triggers a reload rather
        // than being dropped.
        loadAttendees()
    }

    /** The filter button (SwitchClickListener case 4): opens the filter popup when filters exist. */
    fun showFilters() {
        attendeesViewModel.run {
            filterItems.value?.let { filters ->
                if (filters.isNotEmpty()) {
                    showFilterPopup.postValue(AttendeesUIModel.ShowFilterPopup(filters))
                }
            }
        }
    }
}
