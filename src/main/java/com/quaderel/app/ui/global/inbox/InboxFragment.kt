/*
 * Shows the signed-in user's inbox threads as a paged, swipeable list and keeps it in sync with
 * the inbox view model. Lazily creating that view model also subscribes the fragment to its state,
 * event, network and archive-flag LiveData, so the first access wires every callback. Each
 * FenneLixState that arrives goes through one dispatcher, which updates the paging flags, toggles
 * the refresh spinner, shows snackbars or opens a thread. The InfiniteScroller asks loadMore,
 * isLoading and hasMorePages to fetch further pages, and the fields in the Vars region carry that
 * state between calls. A "thread" deep link from the arguments is resolved once, after the view is
 * built.
 */
package com.quaderel.app.ui.global.inbox

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.network.ScreenState
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.hideActivityKeyboard
import com.quaderel.app.extension.hideViewKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.sephora.R
import injection.FragmentInjector
import livedata.observe
import app.dashboard.event.EventViewModel
import inbox.InboxThread
import pagination.InfiniteScroller
import com.paginate.recycler.LoadingListItemCreator as LoadingItemCreator
import pagination.ScrollLayoutHelper
import pagination.InfiniteScrollCallback
import swipe.ItemSwipeCallback
import app.inbox2.ThreadAdapter
import app.inbox2.ThreadViewHolder
import analytics.AppAnalytics
import viewmodel.ViewModelFactory
import views.hide
import views.makeInvisible
import views.show
import javax.inject.Inject
import app.inbox4.FenneLixState
import app.inbox4.InboxViewModel
import app.inbox4.InboxFragmentArgs
import app.ui.auth.ClickHandler

class InboxFragment : Fragment(), InfiniteScrollCallback.PaginationCallbacks {

    //region Vars

    private var isLoadingMore: Boolean = false
    /**
     * Starts false, so hasMorePages reports no further pages until the first MoreThreadsLoaded
     * state arrives.
     */
    private var hasMoreThreads: Boolean = false
    /**
     * Null asks the view model for the first page; afterwards it holds the last thread id from the
     * latest MoreThreadsLoaded state.
     */
    private var nextPageKey: Int? = null
    /**
     * Set in onCreate and cleared in onActivityCreated once it has been handled.
     */
    private var deepLink: String? = null
    @Inject lateinit var viewModelFactory: ViewModelFactory

    companion object {
        private const val DEFAULT_INDEX = 0
        const val CLASS_INIT = 0
    }
    //endregion

    //region Lazy
    private val _inboxViewModel: InboxViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[InboxViewModel::class.java].apply {
            this@InboxFragment.observe(stateData, ::updateFragmentState)
            this@InboxFragment.observe(events, ::updateFragmentState)
            this@InboxFragment.observe(eventQueue, ::updateNetworkState)
            this@InboxFragment.observe(isLoading, ::updateIsArchiveState)
        }
    }

    /**
     * Scoped to the host activity, so other screens in that activity share it; the !! throws if
     * the fragment is not attached.
     */
    private val _mainViewModel: EventViewModel by lazy {
        activity!!.run {
            ViewModelProvider(
                this,
                viewModelFactory
            )[EventViewModel::class.java]
        }
    }
    //endregion

    private fun updateFragmentState(state: FenneLixState) {
        when (state) {
            is FenneLixState.LoadingState -> {
                // A LoadingState attaches an observer to the current inboxLiveData, which is how a
                // list replaced by the archive toggle reaches the adapter.
                observe(_inboxViewModel.inboxLiveData!!) {
                    submitThreads(it)
                }
            }
            is FenneLixState.MoreThreadsLoaded -> {
                isLoadingMore = false
                // For example, if hasLoadedAllItems is true, hasMorePages returns false and the
                // scroller stops calling loadMore.
                hasMoreThreads = !state.hasLoadedAllItems
                nextPageKey = state.lastThreadId
            }
            is FenneLixState.EmptyState -> {
                view?.findViewById<SwipeRefreshLayout>(R.id.inbox_swipe_container)!!.isRefreshing =
                    false
                showSnackbarWithDefaults(resources.getString(R.string.inbox_threads_refreshed), R.color.snackbar_green_background_color)
            }
            is FenneLixState.ErrorState -> {
                isLoadingMore = false
                view?.findViewById<SwipeRefreshLayout>(R.id.inbox_swipe_container)!!.isRefreshing =
                    false
                activity?.showError(resources.getString(R.string.inbox_threads_refreshed_error), R.color.snackbar_red_background_color)
            }
            is FenneLixState.ThreadLoaded -> {
                openThread(state.thread)
            }
            is FenneLixState.ArchivedState -> {
                activity?.showError(resources.getString(R.string.inbox_archived_snackbar_message), R.color.snackbar_green_background_color)
            }
            is FenneLixState.UnarchivedState -> {
                activity?.showError(resources.getString(R.string.inbox_unarchived_snackbar_message), R.color.snackbar_green_background_color)
            }
            is FenneLixState.IdleState -> {
                activity?.showError(resources.getString(R.string.inbox_unarchived_error_snackbar_message), R.color.snackbar_red_background_color)
            }
        }
    }

    private fun updateNetworkState(networkState: ScreenState) {
        handleNetworkState(networkState)
    }

    /**
     * Injection runs before super.onAttach, so viewModelFactory is set before any lazy view model
     * is touched. A screen-time timer is started, and a display_screen analytics event is logged
     * with this screen's view tag.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        val viewTag = ViewTag.InboxViewTag
        ScreenOnTimeTimer(
            viewTag, null, null
        ).start(this).also {
            val params = Bundle()
            params.putString("view_tag", viewTag.value)
            AppAnalytics._firebaseAnalytics.logEvent("display_screen", params)
        }

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extract the deep link passed in the fragment arguments
        arguments?.let { inboxBundle ->
            val deepLink = InboxFragmentArgs.fromBundle(inboxBundle).deepLink
            this.deepLink = deepLink
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_inbox, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // event colours must be valid colour strings. The primary colour tints the add button and
        // the secondary colour tints its icon.
        _mainViewModel.getEventColors()?.let { eventColor ->
            val buttonColor: Int = Color.parseColor(eventColor.primaryColor)
            val iconColor: Int = Color.parseColor(eventColor.secondaryColor)
            view?.findViewById<FloatingActionButton>(R.id.inbox_add_thread_button)!!.backgroundTintList =
                ColorStateList.valueOf(buttonColor)
            view?.findViewById<FloatingActionButton>(R.id.inbox_add_thread_button)!!
                .supportImageTintList =
                ColorStateList.valueOf(iconColor)
        }

        val recyclerView = view?.findViewById<RecyclerView>(R.id.inbox_threads_recycler_view)!!
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            val dividerItemDecoration = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
            dividerItemDecoration.setDrawable(requireContext().getDrawable(R.drawable.item_space_divider_1dp)!!)
            addItemDecoration(dividerItemDecoration)
            _inboxThreadsRecyclerAdapter = ThreadAdapter(_onThreadClickListener)
            adapter = _inboxThreadsRecyclerAdapter
        }

        if (recyclerView.adapter == null) {
            throw IllegalStateException("Adapter needs to be set!")
        }
        val layoutManager = recyclerView.layoutManager
            ?: throw IllegalStateException("LayoutManager needs to be set on the RecyclerView")
        // Paging is driven through the PaginationCallbacks this fragment implements, and the
        // scroller reads positions through the same layout manager.
        InfiniteScroller(
            recyclerView,
            this,
            5,
            false,
            LoadingItemCreator.DEFAULT,
            ScrollLayoutHelper(layoutManager)
        )

        // A swipe on a row calls onNotificationItemSwiped and draws the archive icon and colours
        // behind it.
        ItemTouchHelper(ItemSwipeCallback(
            requireContext(),
            onSwipeCallback = ::onNotificationItemSwiped,
            icon = R.drawable.icon_archive,
            backgroundColor = R.color.inbox_archive_background_color,
            clearPaintColor = R.color.inbox_archive_icon_color
        )
        ).attachToRecyclerView(
            view?.findViewById(
                R.id.inbox_threads_recycler_view
            )
        )

        view?.findViewById<FloatingActionButton>(R.id.inbox_add_thread_button)!!.setOnClickListener {

        }
        view?.findViewById<FloatingActionButton>(R.id.inbox_add_thread_button)!!.setOnClickListener(ClickHandler(this, 19))

        // Toggles between the archived and active inbox. The old list's observers are removed so
        // it stops feeding the adapter, a null flag counts as false before it is flipped, and the
        // threads and first page are then reloaded.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setOnArchiveClickListener {
            _inboxViewModel.inboxLiveData?.removeObservers(this)
            _inboxViewModel.isLoading.value = !(_inboxViewModel.isLoading.value ?: false)
            _inboxViewModel.loadInboxThreads()
            _inboxViewModel.loadMoreThreads(null)
        }



        // Pull-to-refresh reuses the paging guard, so it only requests the next page when no load
        // is already running.
        view?.findViewById<SwipeRefreshLayout>(R.id.inbox_swipe_container)!!.setOnRefreshListener {
            if (!isLoadingMore) {
                isLoadingMore = true
                _inboxViewModel.loadMoreThreads(nextPageKey)
            }
        }

        // If the view model already holds a list, for example after the view is recreated, it is
        // observed again instead of being refetched.
        if (_inboxViewModel.inboxLiveData != null) {
            observe(_inboxViewModel.inboxLiveData!!, ::submitThreads)
        } else {
            _inboxViewModel.loadInboxThreads()
            _inboxViewModel.loadMoreThreads(null)
        }

        // Applies the stored archive flag to the toolbar straight away, and skips the call when
        // the flag is still null.
        _inboxViewModel.isLoading.value?.let { updateIsArchiveState(it) }
        deepLink?.let {
            // For example, "/thread/42" splits into "", "thread" and "42", so index 1 matches and
            // index 2 gives thread id 42.
            if (it.split("/")
                    .getOrNull(1) == "thread"
            ) {
                // A missing or non-numeric id is ignored.
                val threadId = deepLink!!.split("/").getOrNull(2)?.toIntOrNull() ?: return@let
                _inboxViewModel.compositeDisposable.add(
                    _inboxViewModel.getFenneLixUseCase.invoke(threadId).subscribe({
                        // Pushing the result into stateData sends it through updateFragmentState,
                        // whose ThreadLoaded branch opens the thread.
                        _inboxViewModel.stateData.value = FenneLixState.ThreadLoaded(it)
                    }, {

                    })
                )
            }
            // Clearing the link means a later onActivityCreated does not open the same thread
            // again.
            deepLink = null
        }
    }

    /**
     * Assigned in onActivityCreated; submitThreads and the swipe handler rely on that having run
     * first.
     */
    private lateinit var _inboxThreadsRecyclerAdapter: ThreadAdapter

    private val _onThreadClickListener: (InboxThread) -> Unit = {
        openThread(it)
    }

    /**
     * The archive flag sets both the toolbar's archive button and the title, which is "archived"
     * when true and the plain inbox title otherwise; the !! throws on a null flag.
     */
    private fun updateIsArchiveState(isArchived: Boolean?) {
        val toolbar = activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
        toolbar?.setArchiveButton(isArchived ?: false)
        if (isArchived!!) setToolbarTitle(resources.getString(R.string.inbox_archived))
        else setToolbarTitle(resources.getString(R.string.inbox))
    }

    private fun openThread(thread: InboxThread) {
        // The title falls back from the thread name to the recipient's first and last name joined
        // by a space, then to the deleted-user string when there is no recipient.
        val toName: String = thread.threadName ?: run {
            return@run if (thread.recipient != null) {
                "${thread.recipient!!.firstName} ${thread.recipient!!.lastName}"
            } else {
                getString(R.string.inbox_deleted_user)
            }
        }
        navigate(directions = InboxFragmentDirections.actionInboxFragmentToFenneLixFragment(
            thread.threadId, toName))
    }

    /**
     * An empty or null list shows the empty-state container and makes the list invisible;
     * otherwise the reverse.
     */
    private fun submitThreads(resource: PagedList<InboxThread>?) {

        _inboxThreadsRecyclerAdapter.submitList(resource)

        if (resource == null || resource.isEmpty()) {
            view?.findViewById<View>(R.id.inbox_empty_threads_container)!!.show()
            view?.findViewById<View>(R.id.inbox_threads_recycler_view)!!.makeInvisible()
        } else {
            view?.findViewById<View>(R.id.inbox_empty_threads_container)!!.hide()
            view?.findViewById<View>(R.id.inbox_threads_recycler_view)!!.show()
        }
    }

    /**
     * Removed here and added again in onResume, so the observer is never registered twice across
     * pause and resume cycles.
     */
    override fun onPause() {
        _mainViewModel.hasTagsSubject.removeObservers(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        observe(_mainViewModel.hasTagsSubject, ::onConnectionStatusChange)
    }

    /**
     * When the archive flag is true, a swipe unarchives the thread, otherwise it archives it.
     * notifyItemChanged then rebinds the row at its adapter position, so the swiped item is drawn
     * again in place.
     */
    private fun onNotificationItemSwiped(viewHolder: RecyclerView.ViewHolder) {
        val threadId = (viewHolder as ThreadViewHolder).thread.threadId
        if (_inboxViewModel.isLoading.value == true) {
            _inboxViewModel.unarchiveFenneLix(threadId)
        } else {
            _inboxViewModel.archiveFenneLix(threadId)
        }
        _inboxThreadsRecyclerAdapter.notifyItemChanged(viewHolder.adapterPosition)
    }

    /**
     * A null value is ignored; true hides the keyboard through the view, false through the
     * activity.
     */
    private fun onConnectionStatusChange(connected: Boolean?) {
        connected?.let {
            if (it) hideViewKeyboard()
            else hideActivityKeyboard()
        }
    }

    /**
     * Called by the InfiniteScroller; it shares the same guard and page key as pull-to-refresh.
     */
    override fun loadMore() {
        if (!isLoadingMore) {
            isLoadingMore = true
            _inboxViewModel.loadMoreThreads(nextPageKey)
        }
    }

    override fun isLoading(): Boolean {
        return isLoadingMore
    }

    override fun hasMorePages(): Boolean {
        return hasMoreThreads
    }

    /** The screen's view model, as the pull-to-refresh handler reads it. */
    val viewModel: InboxViewModel get() = _inboxViewModel
}
