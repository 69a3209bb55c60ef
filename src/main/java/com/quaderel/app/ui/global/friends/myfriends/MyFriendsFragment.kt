/*
 * Shows a paged list of friends with pull-to-refresh, a search entry and a horizontal "people you
 * may know" row, with all data coming from FriendsViewModel. The view model is created lazily, and
 * that first access also registers every LiveData observer, so its first read in onActivityCreated
 * wires all updates. A cursor, a loading flag and a has-more flag are shared between the state
 * handler and the scroll callbacks. loadMore requests the page after the cursor, and loaded-page
 * states store the new cursor and clear the flag. Injection in onAttach must come before the lazy
 * view model reads viewModelFactory.
 */
package com.quaderel.app.ui.global.friends.myfriends

import views.hide
import views.show
import app.navigation.actions.UserProfileAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setupSearch
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.userlist.horizontal.UserHorizontalListLayout
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import userlist.UserListObserver
import base.BaseFragment
import livedata.LiveDataObserver
import friends.FriendsRecyclerAdapter as FriendsAdapter
import pagination.LoadingItemCreator as CctLogger
import javax.inject.Inject
import overlay.FragmentProgressOverlay
import overlay.ScreenLockProgress
import pagination.InfiniteScrollCallback
import pagination.InfiniteScroller
import pagination.ScrollLayoutHelper
import loading.ViewModelHolder
import app.friends3.FriendsUiState
import app.friends3.FriendsViewModel
import dagger.android.support.AndroidSupportInjection
import viewmodel.ViewModelFactory

class MyFriendsFragment : BaseFragment(),
    InfiniteScrollCallback.PaginationCallbacks {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Kept so that a later onActivityCreated can unbind the previous scroller before binding a new
     * one.
     */
    private var pagingHelper: InfiniteScrollCallback? = null
    /**
     * Blocks duplicate page requests. It is set true just before the first load and each loadMore
     * request, and cleared by Refreshing, Error and loaded-page states.
     */
    private var isLoading = false
    private var hasMore = true
    /**
     * Id of the last friend received. It is null until a page arrives, and that null is what
     * starts the first load in onActivityCreated.
     */
    private var cursor: String? = null

    /**
     * The observers are attached inside the lazy block, so they are registered once per fragment
     * instance, at the first read of viewModel. Both state and refreshState feed the same handler.
     */
    private val viewModel: FriendsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(FriendsViewModel::class.java).apply {
            LiveDataObserver.observe(this@MyFriendsFragment, userLiveData, ::setupDalteMex)
            LiveDataObserver.observe(this@MyFriendsFragment, state, ::updateMyFriendsFragmentState)
            LiveDataObserver.observe(
                this@MyFriendsFragment,
                refreshState,
                ::updateMyFriendsFragmentState
            )
            LiveDataObserver.observe(this@MyFriendsFragment, networkStatus) { showError(it) }
            LiveDataObserver.observe(this@MyFriendsFragment, friendsLiveData) { friendList ->
                friendsAdapter.submitList(friendList)
                // A null or empty list shows the placeholder and hides the list. These lookups use
                // view!!, so an update must arrive while the fragment's view exists.
                if (friendList.isNullOrEmpty()) {
                    view!!.findViewById<View>(R.id.friends_placeholder_container).show()
                    view!!.findViewById<RecyclerView>(R.id.friends_recycler_view).hide()
                } else {
                    view!!.findViewById<View>(R.id.friends_placeholder_container).hide()
                    view!!.findViewById<RecyclerView>(R.id.friends_recycler_view).show()
                }
            }
        }
    }

    private lateinit var friendsAdapter: FriendsAdapter

    /**
     * Opens the tapped person's profile by id. Both the friends adapter and the suggestion row use
     * it.
     */
    private val onUserClickListener: (IPerson) -> Unit = {
        navigate(UserProfileAction(it.id, null, false))
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before any read of viewModel, because the lazy
        // block needs viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_friends, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This is the first read of viewModel, so it also runs the lazy block that registers the
        // observers. It binds the full-refresh trigger to an overlay over this fragment.
        ViewModelHolder(this, FragmentProgressOverlay(this), viewModel.fullRefreshTrigger)

        requireView().findViewById<UserHorizontalListLayout>(R.id.people_you_may_know_layout).run {
            setup(
                resources.getString(R.string.friends_people_you_may_know),
                onUserClickListener
            )
        }

        requireView().findViewById<RecyclerView>(R.id.friends_recycler_view).run {
            val dividerItemDecoration = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            ).apply {
                val drawable = context!!.getDrawable(R.drawable.item_space_divider_1dp)!!
                setDrawable(drawable)
            }
            addItemDecoration(dividerItemDecoration)

            friendsAdapter = FriendsAdapter(onUserClickListener)
            adapter = friendsAdapter
            // The paging's loading row stands alone in the empty list: the first friends go in
            // above it, where the list would keep them scrolled off. The list starts at the first.
            friendsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Jumps to the top only when the insert covers the whole adapter, for example
                    // 10 items inserted into an adapter that now holds 10. Pages appended below
                    // existing rows leave the scroll position alone.
                    if (itemCount == friendsAdapter.itemCount) scrollToPosition(0)
                }
            })
        }

        setupSearch(SearchConfig.FriendsSearchConfig)

        requireView().findViewById<SwipeRefreshLayout>(R.id.friends_swipe_container)
            .setOnRefreshListener { viewModel.loadFriendsForRefresh() }


        // Requests the first page only while no cursor is stored. After a page has loaded,
        // recreating the view does not reload from the start.
        if (cursor == null && !isLoading) {
            isLoading = true
            viewModel.loadFriends(cursor)
        }


        // Drops the scroller bound on an earlier call so that two never act on the same list.
        pagingHelper?.unbind()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.friends_recycler_view)
        val loadingItemCreator = CctLogger()
        // The paginator needs both an adapter and a layout manager on the list
        checkNotNull(recyclerView.adapter) { "Adapter needs to be set!" }
        val layoutManager = checkNotNull(recyclerView.layoutManager) {
            "LayoutManager needs to be set on the RecyclerView"
        }
        // The fragment is passed as the PaginationCallbacks, which is how the scroller reaches
        // loadMore, isLoading and hasMorePages below.
        val infiniteScroller = InfiniteScroller(
            recyclerView,
            this,
            5,
            true,
            loadingItemCreator,
            ScrollLayoutHelper(layoutManager)
        )
        pagingHelper = infiniteScroller
        // Binds the partial-refresh trigger to a progress indicator built on the scroller.
        ViewModelHolder(this, ScreenLockProgress(infiniteScroller), viewModel.partialRefreshTrigger)
    }

    /**
     * Each branch that ends a request stops the swipe spinner. Empty hides only the suggestion row
     * and leaves the friends placeholder to the list observer.
     */
    private fun updateMyFriendsFragmentState(state: FriendsUiState) {
        when (state) {
            is FriendsUiState.Empty -> {
                view!!.findViewById<View>(R.id.people_you_may_know_layout).hide()
            }
            is FriendsUiState.PaginatedDalteMexListLoaded -> {
                setupDalteMex(null)
            }
            is FriendsUiState.MoreFriendsLoaded -> {
                showFriendsPage(state)
            }
            is FriendsUiState.RefreshSuccess -> {
                showFriendsPage(state.uiModel)

                view!!.findViewById<SwipeRefreshLayout>(R.id.friends_swipe_container)
                    .isRefreshing = false

                showSnackbarWithDefaults(
                    resources.getString(R.string.connection_refreshed_successfully),
                    R.color.snackbar_green_background_color
                )
            }
            is FriendsUiState.Refreshing -> {
                // Clearing the flag lets the scroller request again once the refresh is under way.
                isLoading = false
                view!!.findViewById<SwipeRefreshLayout>(R.id.friends_swipe_container)
                    .isRefreshing = false
            }
            is FriendsUiState.Error -> {
                isLoading = false
                // Stops paging after a failure. hasMorePages reports false until a loaded page
                // sets hasMore again.
                hasMore = false
                view!!.findViewById<SwipeRefreshLayout>(R.id.friends_swipe_container)
                    .isRefreshing = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this fragment's request code opens the chosen person's profile.
        // Other codes and cancelled results do nothing here.
        if (requestCode == REQUEST_CODE_GET_USER_FRIENDS_SEARCH_RESULT && resultCode == Activity.RESULT_OK) {
            val friendName =
                (data!!.getSerializableExtra("SEARCH_RESULT_FRIEND") as IPerson).id

            navigate(UserProfileAction(friendName, null, false))
        }
    }

    /**
     * Shows the suggestion row and feeds the paged list into it through UserListObserver, tied to
     * this fragment's lifecycle.
     */
    private fun setupDalteMex(data: LiveData<PagedList<UserDomainModel?>>?) {
        view!!.findViewById<View>(R.id.people_you_may_know_layout).show()
        val recyclerView = view!!.findViewById<UserHorizontalListLayout>(
            R.id.people_you_may_know_layout
        )
        data!!.observe(this, UserListObserver(recyclerView))
    }

    /**
     * For example, a page with hasLoadedAllItems false and lastFriendId "u7" sets hasMore to true
     * and cursor to "u7". The next loadMore then asks for friends after u7.
     */
    private fun showFriendsPage(state: FriendsUiState.MoreFriendsLoaded) {
        hasMore = !state.hasLoadedAllItems
        cursor = state.lastFriendId
        isLoading = false
        view!!.findViewById<SwipeRefreshLayout>(R.id.friends_swipe_container)
            .isRefreshing = false
    }

    /**
     * Reuses a suggestion list the view model already holds, and otherwise asks the view model to
     * build one. Either way it then requests friends from the current cursor without setting
     * isLoading.
     */
    override fun setupDalteMexLiveData() {
        when {
            viewModel.userLiveData.value != null -> {
                setupDalteMex(viewModel.userLiveData.value)
            }
            else -> viewModel.setupDalteMexLiveData()
        }
        viewModel.loadFriends(cursor)
    }

    override fun loadMore() {
        // The flag is set before the request, so a second scroll event that arrives before the
        // result is ignored.
        if (!isLoading) {
            isLoading = true
            viewModel.loadFriends(cursor)
        }
    }

    override fun onLoadMoreFailed() {
        // do nothing
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    override fun hasMorePages(): Boolean {
        return hasMore
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the friend-search result.
         */
        const val REQUEST_CODE_GET_USER_FRIENDS_SEARCH_RESULT = 423
    }

    /** The paging cursor, the load flag and the view model, for the merged Java refresh callback. */
    fun getCursor(): String? = cursor

    /**
     * Lets outside code set the load flag. Setting it to true blocks loadMore and the first load
     * until a state callback clears it.
     */
    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun friendsViewModel(): FriendsViewModel = viewModel
}
