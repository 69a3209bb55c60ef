/*
 * Shows a paged, filterable list of notifications with pull-to-refresh, swipe-to-delete and
 * opening a deep-linked notification. onAttach injects the view model factory, onCreate keeps the
 * deep link, and onActivityCreated wires the views and asks for the first page. Each view model is
 * lazy, and its first access subscribes the fragment's handlers to its streams. Results come back
 * through those handlers: lists go to submitNotifications, and paging results update isLoading,
 * hasNextPage and nextPageId, which the Paginate callbacks read. Applying filters swaps the view
 * model's notificationsLiveData and posts FiltersApplied, whose handler updates the toolbar and
 * observes the new list.
 */
package com.quaderel.app.ui.global.notifications

import adapter.NotificationViewHolder
import adapter.NotificationsAdapter
import analytics.AppAnalytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.ScreenState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.model.filter.FilterItem
import app.component.events.ComponentEvent
import app.component.events.HomeViewModel
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.notifications.NotificationDomainModel
import com.quaderel.sephora.R
import com.paginate.Paginate
import viewmodel.ViewModelFactory
import filter.FilterViewModel
import injection.FragmentInjector
import livedata.observe
import app.dashboard.event.EventViewModel
import loading.ViewModelHolder
import org.joda.time.DateTime
import app.navigation.actions.FilterPopupAction
import overlay.FragmentProgressOverlay
import swipe.ItemSwipeCallback as SwipeCallback
import views.hide
import views.show
import java.util.Locale
import javax.inject.Inject
import app.notifications.NotificationFilterState
import app.notifications.NotificationsViewModel
import app.notifications.NotificationsFragmentArgs
import app.notifications.ActionNotificationsFragmentToNotificationDetailsFragment

class NotificationsFragment : Fragment(), Paginate.Callbacks {

    /**
     * Set by FragmentInjector in onAttach. Every lazy view model below needs it, so none of them
     * may be touched before onAttach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val args by navArgs<NotificationsFragmentArgs>()
    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance. It
     * supplies the event colors used by the adapter and the filter popup.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(EventViewModel::class.java)
    }
    /**
     * Kept until a submitted list holds the linked notification, then cleared so that notification
     * opens only once.
     */
    private var deepLinkPath: String? = null
    /**
     * Assigned in onActivityCreated. submitNotifications reads it for non-empty lists, so a
     * non-empty list must not arrive before that point.
     */
    private lateinit var _networkCallUiHandler: ViewModelHolder

    /**
     * Scoped to this fragment. Its first access, in onActivityCreated, subscribes five handlers,
     * including the list and paging streams.
     */
    private val notificationsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NotificationsViewModel::class.java)
            .apply {
                observe(moreNotificationsEvents, ::updateFragmentState)
                observe(loadingEvents, ::updateNetworkState)
                observe(showFilterPopupState, ::showFilterPopup)
                observe(filtersAppliedState, ::onFiltersApplied)
                observe(notificationsLiveData, ::submitNotifications)
            }
    }
    private val pusherViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(HomeViewModel::class.java)
            .apply {
                observe(componentEvents, ::updateComponent)
            }
    }
    private val filterViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(FilterViewModel::class.java)
            .apply {
                observe(appliedFilters, ::onApplyFilters)
            }
    }

    /**
     * Built on first use when the RecyclerView is set up. Tapping a row navigates to that
     * notification's details.
     */
    private val notificationsAdapter by lazy {
        NotificationsAdapter(creationTimeMillis, mainViewModel.getEventColors()) { notification ->
            navigate(
                ActionNotificationsFragmentToNotificationDetailsFragment(
                    notification
                )
            )
        }
    }

    // Time the screen was created, handed to the adapter
    private val creationTimeMillis = DateTime().millis

    /**
     * Returned by isLoading(), which tells Paginate a request is in flight. onLoadMore sets it,
     * and MoreNotificationsLoaded or ErrorState clears it.
     */
    private var isLoading = false
    /**
     * Returned as hasLoadedAllItems. While it keeps its initial true, Paginate asks for no more
     * pages, until MoreNotificationsLoaded copies state.hasLoadedAllItems into it.
     */
    private var hasNextPage = true
    /**
     * The last notification timestamp of the previous page, passed to loadNotifications. It is
     * null until the first MoreNotificationsLoaded arrives.
     */
    private var nextPageId: Long? = null

    /**
     * Handles moreNotificationsEvents. Null and any unlisted state do nothing.
     */
    private fun updateFragmentState(state: NotificationFilterState?) {
        when (state) {
            is NotificationFilterState.FiltersApplied -> {
                onFiltersApplied(state)
            }
            is NotificationFilterState.MoreNotificationsLoaded -> {
                // Clearing the flag lets onLoadMore fire again.
                isLoading = false
                hasNextPage = state.hasLoadedAllItems
                nextPageId = state.lastNotificationTimestamp
            }
            is NotificationFilterState.EmptyState -> {
                // Ends the pull-to-refresh spinner and reports that the refresh succeeded.
                requireView().findViewById<SwipeRefreshLayout>(R.id.notifications_swipe_container).isRefreshing =
                    false
                showSnackbarWithDefaults(
                    resources.getString(R.string.connection_refreshed_successfully),
                    R.color.snackbar_green_background_color
                )
            }
            is NotificationFilterState.ErrorState -> {
                // Clearing the flag lets the next scroll retry the page. The spinner is stopped,
                // but no message is shown here.
                isLoading = false
                requireView().findViewById<SwipeRefreshLayout>(R.id.notifications_swipe_container).isRefreshing =
                    false
            }
            else -> {

            }
        }
    }

    private fun updateNetworkState(state: ScreenState?) {
        handleNetworkState(state)
    }

    /**
     * An EmptyEvent from the activity-scoped HomeViewModel refreshes the notifications. Every
     * other event is ignored.
     */
    private fun updateComponent(message: ComponentEvent?) {
        when (message) {
            is ComponentEvent.EmptyEvent -> {
                notificationsViewModel.updateNotifications()
            }
            else -> Unit
        }
    }

    private fun onApplyFilters(filters: List<FilterItem>?) {
        filters?.let {
            // Detaches the old list before the swap so the previous filter's results stop reaching
            // the adapter. onFiltersApplied then observes the replacement.
            notificationsViewModel.notificationsLiveData.removeObservers(this)
            // Keeps the ids of the selected filters only. For example, A (selected, id 3) and B
            // (unselected, id 5) give [3].
            val selectedFilterLabels = it.filter { filter -> filter.isSelected }
                .map { filter -> filter.id }
            with(notificationsViewModel) {
                notificationsLiveData = notificationLiveDataProvider.observeNotificationsByIds(selectedFilterLabels)
                selectedFilters = it
                // Delivered through the filtersAppliedState observer to onFiltersApplied.
                filtersAppliedState.postValue(NotificationFilterState.FiltersApplied(hasActiveFilters()))
            }
        }
    }

    /**
     * Reached when the toolbar's filter button posts ShowFilterPopup. It opens the popup with the
     * current filters and event colors.
     */
    private fun showFilterPopup(event: NotificationFilterState.ShowFilterPopup?) {
        event?.let {
            val action = FilterPopupAction(
                event.notificationFilters.toTypedArray(),
                mainViewModel.getEventColors(),
                -1,
                "notifications"
            )
            navigate(action)
        }
    }

    private fun onFiltersApplied(state: NotificationFilterState.FiltersApplied?) {
        val mainAppBarView = requireActivity().findViewById<MeetingAppBar>(R.id.main_toolbar)
        // Shows the indicator only when hasActiveFilters() was true when the state was posted.
        if (state!!.withFiltersIndicator) {
            mainAppBarView.showFilterContainerAndIndicator()
        } else {
            mainAppBarView.showFilterContainerOnly()
        }

        // Subscribes to whichever notificationsLiveData the view model holds now, including one
        // just swapped in by onApplyFilters.
        observe(notificationsViewModel.notificationsLiveData, ::submitNotifications)
    }

    private fun submitNotifications(notifications: PagedList<NotificationDomainModel>?) {
        // Submitted even when null or empty, so the adapter clears its rows.
        notificationsAdapter.submitList(notifications)

        val placeholderContainerView =
            requireView().findViewById<View>(R.id.notification_placeholder_container)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.notifications_recycler_view)

        // For a null or empty list, only the placeholder is shown, and neither the network handler
        // nor the deep link is touched.
        if (notifications.isNullOrEmpty()) {
            recyclerView.hide()
            placeholderContainerView.show()
        } else {
            _networkCallUiHandler.onSuccessfulNetworkCall()

            recyclerView.show()
            placeholderContainerView.hide()

            // Open the notification named by a "notifications/<id>" deep link once it is in the list
            deepLinkPath?.takeIf { link ->
                link.split("/").getOrNull(0) == "notifications" && link.split("/").getOrNull(
                    1
                )?.toIntOrNull() != null
            }?.let { link ->
                notifications.firstOrNull { notification ->
                    notification.id == link.split("/").getOrNull(1)?.toIntOrNull()
                }?.also {
                    deepLinkPath = null
                    navigate(ActionNotificationsFragmentToNotificationDetailsFragment(it))
                }
            }

            (recyclerView.layoutManager as LinearLayoutManager).run {
                // If the list sits exactly one row below the top, such as after a row is inserted
                // at position 0, it jumps back so the newest item is visible.
                if (findFirstCompletelyVisibleItemPosition() == 1) {
                    recyclerView.scrollToPosition(0)
                }
            }
        }
        // Runs after every submission, empty ones included.
        notificationsViewModel.markNotificationsAsRead()
    }

    /**
     * The guard stops overlapping page requests while one is in flight.
     */
    override fun onLoadMore() {
        if (!isLoading) {
            isLoading = true
            notificationsViewModel.loadNotifications(nextPageId)
        }
    }

    override fun isLoading(): Boolean = isLoading

    override fun hasLoadedAllItems(): Boolean = hasNextPage

    /**
     * The view exists by now, so requireView() is usable. This first touches
     * notificationsViewModel, which registers its handlers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Links the progress overlay and the view model's error events to this fragment.
        // submitNotifications reports successful loads through it.
        _networkCallUiHandler = ViewModelHolder(this, FragmentProgressOverlay(this), notificationsViewModel.errorEvents)
        requireView().findViewById<SwipeRefreshLayout>(R.id.notifications_swipe_container)
            .setOnRefreshListener { notificationsViewModel.updateNotifications() }

        // The filter button posts ShowFilterPopup, and showFilterPopup navigates on it.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setOnFilterClickListener {
            with(notificationsViewModel) {
                showFilterPopupState.postValue(NotificationFilterState.ShowFilterPopup(notificationFilters))
            }
        }

        val itemDecor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                requireContext().getDrawable(R.drawable.item_space_divider_1dp)!!
            )
        }

        requireView().findViewById<RecyclerView>(R.id.notifications_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(itemDecor)
            adapter = notificationsAdapter
        }

        // Swiping a row deletes it by id. A holder whose notificationId is null is left alone.
        val itemTouchHelperCallback = SwipeCallback(
            requireContext(),
            { viewHolder ->
                (viewHolder as NotificationViewHolder).notificationId?.also {
                    notificationsViewModel.deleteNotification(
                        it
                    )
                }
            },
            R.drawable.icon_delete,
            R.color.button_text_red,
            R.color.white_100
        )

        ItemTouchHelper(itemTouchHelperCallback).apply {
            attachToRecyclerView(requireView().findViewById(R.id.notifications_recycler_view))
        }

        // Calls onLoadMore when the user scrolls within 5 items of the end, without adding a
        // loading row.
        Paginate.with(requireView().findViewById<RecyclerView>(R.id.notifications_recycler_view), this)
            .setLoadingTriggerThreshold(5)
            .addLoadingListItem(false)
            .build()

        with(notificationsViewModel) {
            // Asks for the first page with nextPageId, which is null until a page result arrives.
            // Posting FiltersApplied then sets the toolbar filter state.
            loadNotifications(nextPageId)
            val hasActiveFilters = hasActiveFilters()
            filtersAppliedState.postValue(NotificationFilterState.FiltersApplied(hasActiveFilters))
        }

        // Touch the lazy view models so their observers get registered
        pusherViewModel
        filterViewModel
    }

    /**
     * Injection runs before super.onAttach and before any lazy view model. The screen timer
     * starts, and a "display_screen" event is logged with the view tag.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        val viewTag = ViewTag.NotificationsViewTag
        ScreenOnTimeTimer(viewTag, null, null).start(this)
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the navigation argument so it can be cleared once the linked notification opens.
        deepLinkPath = args.deepLink
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }
}
