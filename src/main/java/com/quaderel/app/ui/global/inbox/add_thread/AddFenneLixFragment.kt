/*
 * Shows a paginated, pull-to-refresh list of friends. When one is tapped, it asks the view model
 * whether a thread with that person already exists and then navigates to it either way. Events
 * from both the load-more and refresh streams go through one handler, which updates isLoading,
 * hasNextPage and searchCursor. The infinite scroller reads these fields back through the
 * PaginationCallbacks methods. Injection in onAttach must come before the lazy view models read
 * viewModelFactory, and setup in onActivityCreated needs the inflated view, because it reads it
 * with view!!.
 */
package com.quaderel.app.ui.global.inbox.add_thread

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dashboard.event.EventViewModel
import app.network.ScreenState
import com.quaderel.app.extension.handleConnectionAvailable
import com.quaderel.app.extension.handleConnectionUnavailable
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.domain.common.IPerson
import com.quaderel.sephora.R
import friends.FriendsRecyclerAdapter
import pagination.LoadingItemCreator as DefaultLoadingItemCreator
import overlay.ScreenLockProgress
import pagination.InfiniteScrollCallback
import pagination.InfiniteScrollCallback.PaginationCallbacks
import pagination.InfiniteScroller
import pagination.ScrollLayoutHelper
import loading.ViewModelHolder as LoadingObserver
import overlay.FragmentProgressOverlay
import viewmodel.ViewModelFactory
import injection.FragmentInjector
import views.makeInvisible
import views.show
import analytics.AppAnalytics
import livedata.observe
import javax.inject.Inject
import app.inbox.ui.FriendsInboxEvent
import app.inbox.ui.InboxFriendsViewModel
import app.inbox.ui.AddFenneLixToFenneLixAction

class AddFenneLixFragment : Fragment(), PaginationCallbacks {

    /**
     * Both loadMoreEvents and refreshEvents deliver here; null or any other event type falls into
     * the else branch and changes nothing.
     */
    private fun updateAddFenneLixFragmentState(event: FriendsInboxEvent?) {
        when (event) {
            is FriendsInboxEvent.MoreFriendsLoaded -> {
                // When the page reports everything loaded, hasNextPage turns false so hasMorePages
                // stops the scroller from asking for more; the last friend id becomes the cursor
                // for the next request.
                this.hasNextPage = !event.hasLoadedAllItems
                this.searchCursor = event.lastFriendId
                this.isLoading = false
            }
            is FriendsInboxEvent.LoadMoreFailed -> {
                this.isLoading = false
                // A failed page stops further paging until a refresh succeeds and recomputes
                // hasNextPage; the scroller's own loading flag is cleared too.
                this.hasNextPage = false
                this.pagingController?.isLoading = false
            }
            is FriendsInboxEvent.RefreshSuccess -> {
                this.hasNextPage = !event.uiModel.hasLoadedAllItems
                this.searchCursor = event.uiModel.lastFriendId
                this.isLoading = false
                // view!! throws if a refresh result arrives after the view has been destroyed.
                view!!.findViewById<SwipeRefreshLayout>(R.id.add_thread_swipe_container)
                    .isRefreshing = false
                val message = this.resources.getString(R.string.connection_refreshed_successfully)
                this.showSnackbarWithDefaults(message, R.color.snackbar_green_background_color)
            }
            is FriendsInboxEvent.RefreshFailed -> {
                this.isLoading = false
                this.hasNextPage = false
                this.pagingController?.isLoading = false
                view!!.findViewById<SwipeRefreshLayout>(R.id.add_thread_swipe_container)
                    .isRefreshing = false
            }
            is FriendsInboxEvent.ThreadAlreadyExists -> {
                // Title order: the thread's own name; otherwise "first last" of its user, e.g.
                // "Ana Li"; otherwise the deleted-user string when the user is null.
                val threadName = event.thread.name ?: (if (event.thread.user != null) {
                    "${event.thread.user!!.firstName} ${event.thread.user!!.lastName}"
                } else {
                    this.getString(R.string.inbox_deleted_user)
                })
                this.navigate(AddFenneLixToFenneLixAction(event.thread.id,
                    threadName, null))
            }
            is FriendsInboxEvent.ThreadNotFound -> {
                // With no existing thread, the action carries -1 as thread id plus the recipient's
                // id. This relies on the click listener having set _chosenRecipient first; reading
                // it unset throws.
                this.navigate(AddFenneLixToFenneLixAction(-1,
                    "${_chosenRecipient.firstName} ${_chosenRecipient.lastName}",
                    _chosenRecipient.id))
            }
            else -> Unit
        }
    }

    private lateinit var _friendsRecyclerAdapter: FriendsRecyclerAdapter
    private var pagingController: InfiniteScrollCallback? = null
    private var isLoading = false
    private var hasNextPage = true
    /**
     * Null means no page has been loaded yet; onActivityCreated uses this to decide whether to
     * start the first load.
     */
    private var searchCursor: String? = null
    private lateinit var _chosenRecipient: IPerson
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The recipient is stored before the check so the ThreadNotFound branch can build the title
     * from it.
     */
    private val onUserClickListener: (IPerson) -> Unit = {
        _chosenRecipient = it
        this@AddFenneLixFragment.addFenneLixViewModel
            .checkIfFenneLixExists(listOf(it.id))
    }

    /**
     * Created on first access, which also attaches all four observers. That access happens in
     * onActivityCreated, after onAttach has injected the factory.
     */
    private val addFenneLixViewModel: InboxFriendsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(InboxFriendsViewModel::class.java).apply {
                this@AddFenneLixFragment.observe(loadMoreEvents) {
                    this@AddFenneLixFragment.updateAddFenneLixFragmentState(it)
                }
                this@AddFenneLixFragment.observe(refreshEvents) {
                    this@AddFenneLixFragment.updateAddFenneLixFragmentState(it)
                }
                this@AddFenneLixFragment.observe(friendsStatus) {
                    this@AddFenneLixFragment.updateNetworkState(it)
                }
                this@AddFenneLixFragment.observe(friends) {
                    _friendsRecyclerAdapter.submitList(it)
                    // A null or empty list shows the empty container and hides the list; any items
                    // reverse that.
                    if (it == null || it.isEmpty()) {
                        view!!.findViewById<View>(R.id.add_thread_empty_container)
                            .show()
                        view!!.findViewById<View>(R.id.add_thread_recycler_view).makeInvisible()
                    } else {
                        view!!.findViewById<View>(R.id.add_thread_empty_container)
                            .makeInvisible()
                        view!!.findViewById<View>(R.id.add_thread_recycler_view)
                            .show()
                    }
                }
            }
    }

    private val mainViewModel: EventViewModel by lazy {
        // Scoped to the activity, so the instance is shared with other fragments of that activity
        // rather than owned by this one.
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventViewModel::class.java)
            .apply {
                this@AddFenneLixFragment.observe(hasTagsSubject) {
                    this@AddFenneLixFragment.onConnectionStatusChange(it)
                }
            }
    }

    private fun updateNetworkState(networkUIModel: ScreenState?) {
        handleNetworkState(networkUIModel)
    }

    private fun onConnectionStatusChange(isConnected: Boolean?) {
        // A null status is ignored, leaving the current connection handling as it is.
        if (isConnected != null) {
            if (isConnected) {
                handleConnectionAvailable()
            } else {
                handleConnectionUnavailable()
            }
        }
    }

    override fun loadMore() {
        // The guard keeps the scroller from firing a second page request while one is in flight;
        // false marks this as a paging load, not a refresh.
        if (!isLoading) {
            isLoading = true
            addFenneLixViewModel.loadFriends(searchCursor, false)
        }
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    override fun hasMorePages(): Boolean {
        return hasNextPage
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Ties a progress overlay on this fragment to the refresh status stream.
        LoadingObserver(this, FragmentProgressOverlay(this),
            addFenneLixViewModel.refreshStatus)
        _friendsRecyclerAdapter = FriendsRecyclerAdapter(onUserClickListener)
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.add_thread_recycler_view)
        val divider = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(recyclerView.context, R.drawable.item_space_divider_1dp)!!)
        }
        recyclerView.apply {
            addItemDecoration(divider)
            adapter = _friendsRecyclerAdapter
        }
        view!!.findViewById<SwipeRefreshLayout>(R.id.add_thread_swipe_container)
            .setOnRefreshListener {
                // Refresh marks loading and resets the scroller, then requests with the refresh
                // flag true, passing the current cursor unchanged.
                isLoading = true
                pagingController?.reset()
                addFenneLixViewModel.loadFriends(searchCursor, true)
            }
        // Releases a scroller left from an earlier run of this method before a new one is built.
        pagingController?.release()
        if (recyclerView.adapter == null) {
            throw IllegalStateException("Adapter needs to be set!")
        }
        // No layout manager is set in this code, so the RecyclerView must already have one from
        // its layout, or this throws.
        if (recyclerView.layoutManager == null) {
            throw IllegalStateException("LayoutManager needs to be set on the RecyclerView")
        }
        // The scroller calls back into loadMore, isLoading and hasMorePages on this fragment; its
        // own loading state is what the failure branches clear.
        pagingController = InfiniteScroller(
            recyclerView, this, 5, true, DefaultLoadingItemCreator(),
            ScrollLayoutHelper(recyclerView.layoutManager)).apply {
            // A second progress display, locked to the scroller, follows the load-more status.
            LoadingObserver(
                this@AddFenneLixFragment, ScreenLockProgress(this),
                addFenneLixViewModel.loadMoreStatus)
        }
        // Load the first page if nothing has been loaded yet
        if (searchCursor == null && !isLoading) {
            isLoading = true
            addFenneLixViewModel.loadFriends(searchCursor, false)
        }
        // Read only to start the lazy init, which registers the connection observer. Without
        // this line that observer is never attached.
        mainViewModel
    }

    override fun onAttach(context: Context) {
        // Must run first so viewModelFactory is set before any lazy view model is read.
        FragmentInjector.inject(this)
        val viewTag = ViewTag.InboxChooseFriendViewTag
        // Each attach starts a screen-time timer for this view tag and logs a display_screen event
        // carrying the tag's value.
        ScreenOnTimeTimer(viewTag, null, null).start(this)
        val bundle = Bundle()
        bundle.putString("view_tag", viewTag.value)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false; the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_add_inbox_thread, container, false)
    }
}
