/*
 * Shows a paged, filterable list of attendees for one event component and opens meeting creation
 * for the person tapped. Results come from the SearchRepository view model through LiveData
 * observers, which are registered when each lazy view model is first read. The persons list feeds
 * the adapter, uiState sets the loading and end-of-list flags that Paginate reads back, and the
 * filter LiveData drive the toolbar indicator and the filter popup. The fields loading,
 * emptyStateVisible, pendingState and searchQuery are shared by onLoadMore, onPersonsLoaded and
 * submitPersons. onAttach injects viewModelFactory, and every lazy view model needs it, so
 * injection has to come before any of them is read.
 */
package com.quaderel.app.ui.event.pelravan.person

import attendees.AttendeesAdapter as PersonsAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import app.network.ScreenState
import com.quaderel.app.extension.hideActivityKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.runOnMainActivity
import com.quaderel.app.extension.setupSearch
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.extension.showError
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.sephora.R
import com.paginate.Paginate
import dagger.android.support.AndroidSupportInjection
import app.dashboard.event.EventViewModel
import filter.FilterViewModel
import viewmodel.ViewModelFactory
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_business_matching_choose_person.*
import directions.BusinessMatchingMeetingDirections
import app.navigation.actions.FilterPopupAction as FilterPopupArgs
import loading.ViewModelHolder as NetworkErrorLiveData
import pagination.LoadingItemCreator
import app.user.usecase.PersonListItem
import overlay.ScreenLockProgress
import overlay.AnimatedProgressOverlay
import analytics.AppAnalytics
import views.hide
import views.show
import app.ixlebex.PelraVanChoosePersonState
import app.ixlebex.PelraVanChoosePersonFragmentArgs
import app.ixlebex.SearchRepository

/**
 * Paginate calls back onLoadMore, isLoading and hasLoadedAllItems as the list scrolls towards its
 * end.
 */
class PelraVanChoosePersonFragment : Fragment(), Paginate.Callbacks {

    private val navArgs: PelraVanChoosePersonFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The first read creates the view model scoped to this fragment and registers all five
     * observers with the fragment as lifecycle owner. Because the property is lazy, they are
     * registered once per fragment instance.
     */
    private val choosePersonViewModel: SearchRepository by lazy {
        ViewModelProvider(this, viewModelFactory).get(SearchRepository::class.java).apply {
            persons.observe(this@PelraVanChoosePersonFragment) { submitPersons(it) }
            uiState.observe(this@PelraVanChoosePersonFragment) { updateFragmentState(it) }
            networkState.observe(this@PelraVanChoosePersonFragment) { updateNetworkState(it) }
            filterPopup.observe(this@PelraVanChoosePersonFragment) { showFilterPopup(it) }
            filtersState.observe(this@PelraVanChoosePersonFragment) { onFiltersIndicatorStateUpdate(it) }
        }
    }
    /**
     * This view model is scoped to the activity, so other fragments of that activity share it. The
     * first read throws if the fragment is not attached, because of activity!!.
     */
    private val mainViewModel: EventViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(EventViewModel::class.java).apply {
            connectionStatus.observe(this@PelraVanChoosePersonFragment) { onConnectionStatusChange(it) }
        }
    }
    /**
     * Activity-scoped, so the filters applied on the popup screen reach this fragment through
     * appliedFilters.
     */
    private val filterViewModel: FilterViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(FilterViewModel::class.java).apply {
            appliedFilters.observe(this@PelraVanChoosePersonFragment) {
                onApplyFilters(it)
            }
        }
    }
    private var adapter: PersonsAdapter? = null
    private var paginationListener: Paginate? = null
    private val onPersonClickListener = { attendee: IPerson ->
        navigateToCreateMeeting(attendee)
    }
    /**
     * Holds a MorePersonsLoaded that arrived before any person reached the adapter. submitPersons
     * replays it once a list is submitted.
     */
    private var pendingState: PelraVanChoosePersonState.MorePersonsLoaded? = null
    /**
     * Set by onLoadMore and cleared by Idle, Reset and every processed MorePersonsLoaded, so
     * repeated Paginate triggers in between are ignored.
     */
    private var loading = false
    /**
     * Returned as hasLoadedAllItems and taken from the state's hasLoadedAllItems. It starts true,
     * so Paginate treats the list as complete until a result says otherwise.
     */
    private var emptyStateVisible = true
    /**
     * Passed as the third argument of loadAttendees. onPersonsLoaded sets it from lastPersonId, so
     * it stays null until a result carries a last id.
     */
    private var searchQuery: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This is the first read of choosePersonViewModel, which also registers its observers. Its
        // loadingState is bound to an animated progress overlay.
        NetworkErrorLiveData(this, AnimatedProgressOverlay(this), choosePersonViewModel.loadingState)
        setupSearch(SearchConfig.ComponentAttendeesSearchConfig(navArgs.component.eventId, navArgs.component.id))

        // Pull-to-refresh reloads the attendees; RefreshSuccess then clears the spinner.
        bm_attendees_swipe_container.setOnRefreshListener {
            when (navArgs.source) {
                is PelraVanPersonSourceDomainModel.Attendees -> choosePersonViewModel.refreshAttendees(
                        navArgs.component.eventId,
                        navArgs.component.id
                )
            }
        }
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.let {
            it.setOnFilterClickListener {
                // Null or empty filters make the click do nothing. Otherwise the posted
                // ShowFilterPopup reaches the filterPopup observer, which navigates to the popup.
                val filters = choosePersonViewModel.filters.value?.takeIf { filters -> filters.isNotEmpty() } ?: return@setOnFilterClickListener
                choosePersonViewModel.filterPopup.postValue(PelraVanChoosePersonState.ShowFilterPopup(filters))
            }
        }
        bm_attendees_empty_placeholder.setOnClickListener { fetchAttendees() }

        adapter = PersonsAdapter(onPersonClickListener)
        // Persons already held by the view model, for example after the view is recreated, are
        // shown again without a new request.
        choosePersonViewModel.persons.value?.let {
            adapter?.submitList(it)
        }

        bm_attendees_recycler_view.let { attendeesRecycler ->
            attendeesRecycler.addItemDecoration(DividerItemDecoration(attendeesRecycler.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(attendeesRecycler.context.getDrawable(R.drawable.item_space_divider_1dp)!!)
            })
            attendeesRecycler.adapter = adapter
        }

        // Null persons means this view model has never loaded. The cast throws for any source
        // other than Attendees. The first page is requested directly because Paginate is not bound
        // yet.
        if (choosePersonViewModel.persons.value == null) {
            choosePersonViewModel.initialize(navArgs.source as PelraVanPersonSourceDomainModel.Attendees)
            onLoadMore()
        }
        // Any Paginate bound to an earlier RecyclerView is unbound before a new one is bound to
        // the current view.
        paginationListener?.unbind()
        paginationListener = Paginate.with(bm_attendees_recycler_view, this)
                .setLoadingTriggerThreshold(5)
                .addLoadingListItem(true)
                .setLoadingListItemCreator(LoadingItemCreator())
                .build()
                .also { loader ->
                    NetworkErrorLiveData(this, ScreenLockProgress(loader), choosePersonViewModel.paginationLoadingState)
                }
        // Both properties are read only so that their lazy blocks run and register the
        // activity-scoped observers.
        choosePersonViewModel.run {
            filterViewModel
            mainViewModel
        }
    }

    override fun onLoadMore() {
        if (loading) return
        loading = true
        // Passes false as the last argument, where fetchAttendees passes true.
        when (navArgs.source) {
            is PelraVanPersonSourceDomainModel.Attendees -> choosePersonViewModel.loadAttendees(
                    navArgs.component.eventId,
                    navArgs.component.id,
                    searchQuery,
                    false
            )
        }
    }

    private fun updateFragmentState(state: PelraVanChoosePersonState?) {
        when (state) {
            is PelraVanChoosePersonState.MorePersonsLoaded -> onPersonsLoaded(state)
            is PelraVanChoosePersonState.Idle -> {
                loading = false
                emptyStateVisible = false
                // Idle and Reset both stop Paginate from adding more pages, even though
                // hasLoadedAllItems then returns false.
                paginationListener?.setHasMoreDataToLoad(false)
            }
            is PelraVanChoosePersonState.Reset -> {
                bm_attendees_swipe_container.isRefreshing = false
                loading = false
                emptyStateVisible = false
                paginationListener?.setHasMoreDataToLoad(false)
            }
            is PelraVanChoosePersonState.RefreshSuccess -> {
                bm_attendees_swipe_container.isRefreshing = false
                onPersonsLoaded(state.uiModel)
                // The snackbar is shown only after a refresh succeeds, not after an ordinary page
                // load.
                showSnackbarWithDefaults(
                        getString(R.string.connection_refreshed_successfully),
                        R.color.snackbar_green_background_color
                )
            }
            else -> Unit
        }
    }

    private fun onPersonsLoaded(state: PelraVanChoosePersonState.MorePersonsLoaded) {
        // Kept until the first persons are submitted to the adapter
        if (state.lastPersonId == null && (adapter?.itemCount == 0 && pendingState == null)) {
            pendingState = state
            return
        }
        pendingState = null
        loading = false
        emptyStateVisible = state.hasLoadedAllItems
        searchQuery = state.lastPersonId

        // A non-null id switches the placeholder to its loading style with the filter text.
        if (searchQuery != null) {
            bm_attendees_empty_placeholder.run {
                setupAsLoadingStyle()
                setText(getString(R.string.filter_placeholder_text))
            }
        }

        // The placeholder shows only when everything is loaded and the adapter is empty.
        if (emptyStateVisible && adapter?.itemCount == 0) {
            bm_attendees_empty_placeholder.show()
        } else {
            bm_attendees_empty_placeholder.hide()
        }
    }

    private fun updateNetworkState(state: ScreenState) {
        showError(state)
    }

    override fun isLoading(): Boolean = loading

    override fun hasLoadedAllItems(): Boolean = emptyStateVisible

    private fun submitPersons(components: MutableList<PersonListItem>?) {
        // itemCount is read before submitList. If the new list has the same size as the current
        // one, for example 20 and 20, and more data may exist, the next page is requested.
        if (components?.size == adapter?.itemCount && !emptyStateVisible)
            onLoadMore()
        adapter?.submitList(components)
        // A null or empty list swaps the RecyclerView for the placeholder.
        if (components.isNullOrEmpty()) {
            bm_attendees_empty_placeholder.show()
            bm_attendees_recycler_view.hide()
        } else {
            bm_attendees_empty_placeholder.hide()
            bm_attendees_recycler_view.show()
        }
        // Replays a deferred state now that persons have been submitted.
        pendingState?.let { onPersonsLoaded(it) }
    }

    private fun showFilterPopup(fragmentState: PelraVanChoosePersonState.ShowFilterPopup?) {
        if (fragmentState != null) {
            // A null state is ignored. Otherwise the filters are passed as an array, together with
            // the event colors and the component id.
            navigate(FilterPopupArgs(fragmentState.filters.toTypedArray(), mainViewModel.getEventColors(), navArgs.component.id, null))
        }
    }

    private fun onFiltersIndicatorStateUpdate(fragmentState: PelraVanChoosePersonState.FiltersStateUpdate?) {
        // True shows the indicator, false shows only the container, and a null state hides the
        // filter container.
        when (fragmentState?.areFiltersApplied) {
            true -> activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar).showFilterContainerAndIndicator()
            false -> activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar).showFilterContainerOnly()
            null -> activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar)
                    .findViewById<FrameLayout>(R.id.appbar_filter_container).hide()
        }
    }

    private fun onApplyFilters(appliedFilters: List<FilterItem>?) {
        if (appliedFilters != null) {
            choosePersonViewModel.apply {
                filters.value = appliedFilters
                refreshFilters()
                // Assigning source its own value makes LiveData dispatch again, so observers of
                // source run even though the value is unchanged.
                source.value = source.value
            }
        }
    }

    private fun navigateToCreateMeeting(person: IPerson) {
        navigate(BusinessMatchingMeetingDirections(navArgs.component, person, PelraVanMeetingFragmentType.Create, PelraVanMeetingNavigationOrigin.PelraVanChoosePerson))
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach and before any lazy view model can be read.
        AndroidSupportInjection.inject(this)
        val viewTag = ViewTag.PelraVanChoosePersonViewTag
        // The screen-time timer starts on attach and is keyed by the same component id that is
        // logged below.
        ScreenOnTimeTimer(viewTag, navArgs.component.id, null).start(this)
        val componentId: Int? = navArgs.component.id
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        // component_id is added to the analytics bundle only when the id is non-null.
        if (componentId != null) {
            bundle.putInt("component_id", componentId)
        }
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_business_matching_choose_person, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so filter changes made while the fragment was away are picked up.
        choosePersonViewModel.refreshFilters()
    }

    private fun onConnectionStatusChange(isConnected: Boolean?) {
        when (isConnected) {
            true -> runOnMainActivity()
            false -> hideActivityKeyboard()
            // A null status is ignored.
            null -> return
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // For requestCode 443 with RESULT_OK, data!! throws if no intent came back, and the
            // cast throws if the extra is missing or is not an IPerson.
            requestCode == 443 && resultCode == Activity.RESULT_OK -> {
                val iPerson = data!!.getSerializableExtra("SEARCH_RESULT_FRIEND") as IPerson
                navigateToCreateMeeting(iPerson)
            }
        }
    }

    private fun fetchAttendees() {
        when {
            // A plain load, with true as the last argument, happens only when no last id is set
            // and no load is running. Every other case refreshes instead.
            searchQuery == null && !loading -> {
                when (navArgs.source) {
                    is PelraVanPersonSourceDomainModel.Attendees -> choosePersonViewModel.loadAttendees(
                            navArgs.component.eventId,
                            navArgs.component.id,
                            searchQuery,
                            true
                    )
                }
            }
            else -> {
                when (navArgs.source) {
                    is PelraVanPersonSourceDomainModel.Attendees -> choosePersonViewModel.refreshAttendees(
                            navArgs.component.eventId,
                            navArgs.component.id
                    )
                }
            }
        }
    }

    /** The merged click handler's confirm (ClickDispatcher case 6): loads the attendees again, as the empty state's tap does. */
    fun onConfirmClicked() = fetchAttendees()
}
