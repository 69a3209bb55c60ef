/*
 * Shows the threads of an event component's channels as a paged list, with a channel spinner,
 * pull-to-refresh, infinite scrolling, deep-link handling and navigation to threads, comments and
 * profiles. State from BralaVoViewModel arrives through LiveData observers in updateFragmentState
 * and onChannelsLoaded, which build the spinner, start thread fetching and submit paged lists to
 * the recycler adapter. The infinite-scroll presenter reads isLoading and hasMorePages and calls
 * loadMore, which shares the cursor, isLoadingMore and hasMoreThreads fields with the refresh,
 * channel-change and Cursor/NoMore/Error handlers. Injection must run in onAttach before any lazy
 * view model is built, and onActivityCreated must set _eventColors before the spinner adapter is
 * created.
 */
package com.quaderel.app.ui.event.bralavo

import analytics.AppAnalytics
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.AdapterView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.appbar.AppBarElevationListener
import channel.ChannelItem
import com.google.android.material.appbar.AppBarLayout
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.handleConnectionUnavailable as onConnectionLost
import com.quaderel.app.extension.handleConnectionAvailable as onConnectionRestored
import com.quaderel.app.extension.resetToolbarElevation
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup
import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import app.dashboard.event.EventViewModel
import viewmodel.ViewModelFactory
import bralavo.ChannelSpinnerAdapter
import bralavo.BralaVoDirections
import bralavo.BralaVoFragmentArgs
import bralavo.BralaVoGlobalLayout
import com.quaderel.app.ui.event.bralavo.BralaVoUIModel
import bralavo.BralaVoViewModel
import bralavo.BralaVoThread
import injection.FragmentInjector as Injector
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_bralavo.*
import livedata.observe
import mail.emailTo
import overlay.AnimatedProgressOverlay as NetworkStateView
import app.network.ScreenState
import loading.ViewModelHolder as NetworkStateObserver
import app.component.events.HomeViewModel
import app.component.events.ComponentEvent
import pagination.InfiniteScrollCallback
import pagination.infiniteScrolling
import pagination.LoadingItemCreator
import views.hide
import views.show

class BralaVoFragment : Fragment(),
    InfiniteScrollCallback.PaginationCallbacks, BralaVoThreadsRecyclerAdapter.HostCallbacks,
    BralaVoThreadOptionPopup.OptionListener {

    /**
     * Navigation arguments; the component's id feeds analytics and its label sets the toolbar
     * title, and the component itself is passed on to every thread and comments destination.
     */
    private val args: BralaVoFragmentArgs by navArgs()
    /**
     * Deep-link path copied from the arguments in onCreate; handleDeepLinkPath sets it to null
     * once the link is used for channel selection, but leaves it set when it starts navigation to
     * a thread.
     */
    private var path: String? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Fragment-scoped view model, created on first access; creating it also registers this
     * fragment's observers for fragment state, one-off state events, channels and network state,
     * so every later access reuses those observers.
     */
    val bralaVoViewModel: BralaVoViewModel by lazy {
        ViewModelProviders.of(
            this,
            viewModelFactory
        )[BralaVoViewModel::class.java].apply {
            // Clearing the stored state before observing means the new observer first receives
            // null, which updateFragmentState ignores, instead of replaying a state left over from
            // an earlier view.
            fragmentStateLiveData.value = null
            observe(fragmentStateLiveData, ::updateFragmentState)

            observe(fragmentStateEvents, ::updateFragmentState)

            observe(channelsLiveData, ::onChannelsLoaded)

            observe(networkStateLiveData, ::updateNetworkState)
        }
    }

    /**
     * Activity-scoped, so it shares state with the host activity; the event colors read from it in
     * onActivityCreated must be present, or the non-null assertion throws.
     */
    private val mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(
            activity!!,
            viewModelFactory
        )[EventViewModel::class.java]
    }

    /**
     * Activity-scoped view model whose component events are sent on to
     * bralaVoViewModel.handlePusherMessage; the observer is registered only when this lazy
     * property is first read.
     */
    private val pusherViewModel: HomeViewModel by lazy {
        ViewModelProviders.of(
            activity!!,
            viewModelFactory
        )[HomeViewModel::class.java].also { pusher ->
            observe(pusher.componentEvents, ::updateComponent)
        }
    }

    private lateinit var _appBarElevationOffsetListener: AppBarElevationListener

    lateinit var _recyclerAdapter: BralaVoThreadsRecyclerAdapter

    private lateinit var _eventColors: EventColorsDomainModel
    /**
     * Pagination helper returned by infiniteScrolling; it polls isLoading and hasMorePages and
     * calls loadMore near the end of the list.
     */
    private var presenter: InfiniteScrollCallback? = null

    /**
     * Pagination state shared by loadMore, onRefresh, the spinner listener and the Cursor, NoMore
     * and Error states; a refresh or a channel change resets it to cursor null, not loading, more
     * pages available.
     */
    private var hasMoreThreads: Boolean = true
    private var cursor: Long? = null
    private var isLoadingMore: Boolean = false
    /**
     * True until the first setupChannelSpinner call finishes; while true, a thread deep link may
     * navigate, and once false onCreateView postpones the enter transition.
     */
    private val isInitialLoad = AtomicBoolean(true)

    /**
     * Guards against starting two thread navigations at once; getAndSet in
     * navigateWithAppBarCollapse lets only the first caller through, and onActivityCreated resets
     * it.
     */
    private val isNavigating = AtomicBoolean(false)
    /**
     * When false, the spinner's next selection callback is swallowed, so a programmatic
     * setSelection on a non-first load does not reset paging and reload the channel.
     */
    private val isSpinnerReady = AtomicBoolean(true)

    override fun isLoading() = isLoadingMore
    override fun hasMorePages() = hasMoreThreads

    override fun onUserClick(id: String) {
        navigate(BralaVoDirections.actionBralaVoToProfile(id))
    }

    /**
     * Setting isLoadingMore makes isLoading report true, so the scroll presenter does not request
     * the same cursor again until a Cursor, Error or NoMore state clears the flag.
     */
    override fun loadMore() {
        if (!isLoadingMore) {
            bralaVoViewModel.fetchThreads(cursor)
            isLoadingMore = true
        }
    }

    /**
     * Injection happens before super.onAttach and before any lazy view model is touched, because
     * each one needs viewModelFactory.
     */
    override fun onAttach(context: Context) {
        Injector.inject(this)

        ScreenOnTimeTimer(
            ViewTag.BralaVoViewTag,
            args.component.id,
            null
        ).run { start(this@BralaVoFragment) }

        AppAnalytics.logDisplayScreen(
            ViewTag.BralaVoViewTag,
            args.component.id
        )

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading bralaVoViewModel here creates it and its observers; this happens only when
        // arguments are present.
        arguments?.let {
            val bundleArgs = BralaVoFragmentArgs.fromBundle(it)
            path = bundleArgs.deepLinkPath
            bralaVoViewModel.component = args.component
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On a view re-created after returning from another screen, the enter transition waits; it
        // is resumed by code outside this file.
        if (!isInitialLoad.get()) postponeEnterTransition()
        return inflater.inflate(R.layout.fragment_bralavo, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setToolbarTitle(args.component.label)
        // Binds the progress overlay to the view model's network state for this fragment.
        NetworkStateObserver(this, NetworkStateView(this), bralaVoViewModel.networkState)
        // Cleared here so that after coming back from a thread a new thread tap can navigate
        // again.
        isNavigating.set(false)

        /** Apply event colors */
        _eventColors = mainViewModel.getEventColors()!!
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        // mainViewModel.getEventColors() must already be set when this runs.
        val colorMainBackground = Color.parseColor(_eventColors.primaryColor)
        val colorMainBack = Color.parseColor(_eventColors.secondaryColor)

        bralavo_spinner_container.setBackgroundColor(colorMainBackground)
        bralavo_choose_channel_text_view.setTextColor(colorMainBack)
        bralavo_dropdown_arrow.setColorFilter(colorMainBack)
        bralavo_post_thread_fab.backgroundTintList =
            ColorStateList.valueOf(colorMainBackground)
        bralavo_post_thread_fab.supportImageTintList =
            ColorStateList.valueOf(colorMainBack)

        val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The divider drawable gives the vertical gap between thread rows; a missing drawable
        // would throw on the non-null assertion.
        itemDecorator.setDrawable(requireContext().getDrawable(R.drawable.item_space_divider_8dp)!!)

        val recyclerView = bralavo_recycler_view
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(itemDecorator)
        _recyclerAdapter = BralaVoThreadsRecyclerAdapter(this, resources.displayMetrics.widthPixels)
        recyclerView.adapter = _recyclerAdapter
        // The false argument and LoadingItemCreator configure the footer loading row; the
        // threshold sets how close to the end scrolling must get before loadMore runs.
        presenter = recyclerView.infiniteScrolling(this, PAGE_THRESHOLD, false, LoadingItemCreator())

        val rootView = requireView()
        // Global layout listener on the root view, given this fragment and the recycler so it can
        // react to layout changes of the screen.
        val layoutListener = BralaVoGlobalLayout(
            rootView,
            this@BralaVoFragment,
            recyclerView
        )
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        bralavo_swipe_container.setOnRefreshListener {
            onRefresh()
        }

        bralavo_post_thread_fab.setOnClickListener {
            onPostClick()
        }

        bralavo_empty_placeholder.setOnClickListener {
            onEmptyClick()
        }

        // The toolbar comes from the activity layout; the listener is attached in onResume and
        // removed in onPause.
        this._appBarElevationOffsetListener = AppBarElevationListener(
            requireActivity().findViewById<AppBarLayout>(R.id.main_toolbar)
        )

        // Creates the pusher view model so that it starts observing component events
        pusherViewModel
    }

    override fun onThreadClicked(
        lastCommentThreadId: Int,
        extras: FragmentNavigator.Extras?,
        createdAt: String?
    ) {
        // Uses the currently selected channel as the thread's channel id; the non-null assertion
        // requires a channel to be selected before any thread can be clicked.
        navigateWithAppBarCollapse(
            bralaVoViewModel.getSelectedItem()!!.id,
            lastCommentThreadId,
            extras,
            createdAt
        )
    }

    override fun onComplain(id: Int) {
        // The report subject is the localized prefix followed directly by the thread id, for
        // example prefix plus 42.
        requireContext().emailTo(
            getString(R.string.email_report_subject_bralavo_post) + id
        )
    }

    override fun onLikeChanged(id: Int, isLiked: Boolean) {
        bralaVoViewModel.updateThreadLikeStatus(id, isLiked)
    }

    override fun onDelete(id: Int) {
        bralaVoViewModel.deleteThread(id)
    }

    /**
     * With no thread id the comments screen gets -1, used by the post button and the empty
     * placeholder to open it without a target thread.
     */
    fun navigateToComments(threadId: Int?) {
        if (threadId == null) {
            navigate(
                BralaVoDirections.actionBralaVoToComments(
                    args.component,
                    bralaVoViewModel.getSelectedItem()!!.id,
                    -1
                )
            )
        } else {
            navigate(
                BralaVoDirections.actionBralaVoToComments(
                    args.component,
                    bralaVoViewModel.getSelectedItem()!!.id,
                    threadId
                )
            )
        }
    }

    override fun onPostCommentClick(threadId: Int) {
        navigateToComments(threadId)
    }

    override fun onOpenProfile(userId: String) {
        onUserClick(userId)
    }

    override fun onEdit(threadContent: String) {
        showSnackbarWithDefaults(threadContent, R.color.snackbar_red_background_color)
    }

    override fun onAvatarClick(bralaVoId: Int, user: UserDomainModel) {
        bralaVoViewModel.addFriend(user, bralaVoId)
    }

    /**
     * Does nothing when no channel is selected; otherwise copies the link built from channel id
     * and thread id and confirms with a green snackbar.
     */
    override fun onCopyLink(id: Int) {
        bralaVoViewModel.getSelectedItem()?.let {
            val link = bralaVoViewModel.getBralaVoLink(it.id, id)
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("", link)

            clipboard?.setPrimaryClip(clip)
            showSnackbarWithDefaults(
                resources.getString(R.string.bralavo_copy_link_success),
                R.color.snackbar_green_background_color
            )
        }
    }

    /**
     * Collapses the visible app bar to zero height with an animation and navigates to the thread
     * when it finishes; when the app bar is already gone it navigates at once.
     */
    fun navigateWithAppBarCollapse(
        bralaVoId: Int,
        threadId: Int,
        extras: FragmentNavigator.Extras?,
        createdAt: String?
    ) {
        // getAndSet returns the previous value, so only the first call after a reset proceeds;
        // later calls do nothing until isNavigating is cleared in onActivityCreated.
        if (!this.isNavigating.getAndSet(true)) {
            val direction = BralaVoDirections.actionBralaVoToThread(
                args.component,
                bralaVoId,
                threadId,
                createdAt
            )

            val appBarLayout = bralavo_app_bar_layout
            if (appBarLayout.visibility == View.GONE) {
                navigate(direction, extras)
            } else {
                val appBar = bralavo_app_bar_layout
                // Measured height at the start is the animation's starting point; the target
                // height is always zero.
                val oldHeight = appBar.measuredHeight
                val newHeight = 0

                val animation = object : Animation() {
                    var sentIntent = false

                    override fun applyTransformation(
                        interpolatedTime: Float,
                        t: Transformation
                    ) {
                        // At the final frame the height is set exactly to the target instead of
                        // relying on the interpolated value.
                        if (interpolatedTime == 1f) {
                            appBar.layoutParams.height = newHeight
                            appBar.requestLayout()

                            // applyTransformation can run at interpolated time 1 more than once,
                            // and this flag limits navigation to a single call.
                            if (!sentIntent) {
                                navigate(direction, extras)
                                sentIntent = true
                            }
                        } else {
                            // Shrinks linearly, for example oldHeight 168 at interpolated time
                            // 0.25 gives 168 - 42 = 126 pixels.
                            appBar.layoutParams.height =
                                oldHeight - (oldHeight * interpolatedTime).toInt()
                            appBar.requestLayout()
                        }
                    }

                    override fun willChangeBounds(): Boolean {
                        return true
                    }
                }
                // Duration is four milliseconds per density-independent pixel; for 168 px at
                // density 2.0 that is 84 dp, so 336 ms.
                animation.duration =
                    ((oldHeight - newHeight) / appBar.context.resources.displayMetrics.density).toLong() * 4
                appBar.startAnimation(animation)
            }
        }
    }

    /**
     * Deep link path segments: 3 = component type, 4 = channel id, 5 = "threads", 6 = thread id.
     * Returns true when navigation to the linked thread was started.
     */
    fun handleDeepLinkPath(): Boolean {
        val deepLinkPath = path
        if (deepLinkPath != null) {
            // For a path like a/b/feed_wall_component/12/threads/34 split on slashes, index 3 is
            // feed_wall_component, index 4 gives channel 12 and index 6 gives thread 34; a
            // non-numeric segment yields null.
            val expectedChannelId = deepLinkPath.split("/").getOrNull(4)?.toIntOrNull()
            val expectedThreadId = deepLinkPath.split("/").getOrNull(6)?.toIntOrNull()
            val hasChannelDeepLink = deepLinkPath.split("/").getOrNull(3) == "feed_wall_component"
                    && deepLinkPath.split("/").getOrNull(4)?.toIntOrNull() != null
            val hasChannelAndThreadDeepLink = hasChannelDeepLink
                    && deepLinkPath.split("/").getOrNull(5) == "threads"
                    && deepLinkPath.split("/").getOrNull(6)?.toIntOrNull() != null

            // Thread deep links open only during the initial load, so returning to this screen
            // later does not open the thread again; path stays set in this branch.
            if (hasChannelAndThreadDeepLink && isInitialLoad.get()) {
                navigateWithAppBarCollapse(
                    expectedChannelId!!,
                    expectedThreadId!!,
                    null,
                    null
                )
                return true
            } else {
                // Setting isSpinnerReady first makes the following setSelection go through the
                // listener, so the linked channel is selected and loaded; an unknown channel id
                // leaves the selection unchanged.
                if (expectedChannelId != null) {
                    val spinnerIndex =
                        bralaVoViewModel.channelsLiveData.value?.indexOfFirst { it.id == expectedChannelId }

                    if (spinnerIndex != null && spinnerIndex != -1) {
                        isSpinnerReady.set(true)
                        bralavo_channel_spinner.setSelection(spinnerIndex)
                    }
                }

                // The link is consumed here, so later channel loads fall back to the normal
                // spinner flow.
                this.path = null
            }
        }

        return false
    }

    /**
     * Builds the channel UI from the loaded list; isFirstLoad controls whether the first selection
     * callback may reload threads and whether the preselected or the stored selected index is
     * applied.
     */
    fun setupChannelSpinner(channels: List<ChannelItem>, isFirstLoad: Boolean) {
        // Stores whether the next spinner callback may act; on non-first loads the callback fired
        // by setSelection below is skipped.
        this.isSpinnerReady.set(isFirstLoad)

        bralavo_post_thread_fab.show()

        // More than one channel shows the spinner bar at its content height; exactly one channel
        // collapses the bar to zero and selects index 0; an empty list changes neither.
        if (channels.size > 1) {
            bralavo_app_bar_layout.layoutParams =
                (bralavo_app_bar_layout.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

            val spinnerAdapter = ChannelSpinnerAdapter(
                requireContext(),
                channels.map { it.name },
                _eventColors
            )

            bralavo_channel_spinner.apply {
                adapter = spinnerAdapter

                // On a rebuild the spinner is set back to the channel the view model already
                // holds, and that callback is skipped because isSpinnerReady is false.
                if (!isFirstLoad) {
                    val initialChannel = bralaVoViewModel.componentSelectedIndex
                    setSelection(initialChannel)
                }

                onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // getAndSet returns the old value and arms the flag, so one skipped
                        // callback is followed by normal handling of every later user selection.
                        if (this@BralaVoFragment.isSpinnerReady.getAndSet(true)) {
                            cursor = null
                            isLoadingMore = false
                            hasMoreThreads = true

                            // Old paged-list observers are removed before switching channels so
                            // the previous channel's list is not submitted into the adapter again.
                            if (bralaVoViewModel.pagedThreads != null) {
                                bralaVoViewModel.getPagedThreadsLiveData().removeObservers(this@BralaVoFragment)
                            }

                            bralaVoViewModel.updateSelectedChannel(position)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
                }
            }

            // Without a pending deep link the first load restores the preselected channel
            if (!handleDeepLinkPath() && isFirstLoad) {
                bralavo_channel_spinner.setSelection(bralaVoViewModel.getPreSelectedIndex())
            }
        } else if (channels.size == 1) {
            bralavo_app_bar_layout.layoutParams =
                (bralavo_app_bar_layout.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    this.height = 0
                }
            // With a single channel there is no spinner callback, so the channel is selected
            // directly and a deep link can still open its thread.
            bralaVoViewModel.updateSelectedChannel(DEFAULT_INDEX)
            handleDeepLinkPath()
        }

        // After the first build, thread deep links are ignored and later view creations postpone
        // their enter transition.
        isInitialLoad.set(false)
    }

    /**
     * The safe call skips the update when the view binding is not available.
     */
    override fun onEmptyStateChanged(isEmpty: Boolean) {
        bralavo_empty_placeholder?.apply {
            if (isEmpty) show() else hide()
        }
    }

    private fun onRefresh() {
        // Resets paging before asking the view model to reload, so the next page request starts
        // from the beginning.
        cursor = null
        hasMoreThreads = true
        isLoadingMore = false

        bralaVoViewModel.onRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Connection observation only runs while resumed; onPause removes these observers and the
        // app bar offset listener, and restores the toolbar elevation.
        observe(bralaVoViewModel.fragmentAttachedLiveData, ::onConnectionStatusChange)
        bralavo_app_bar_layout.addOnOffsetChangedListener(_appBarElevationOffsetListener)
    }

    override fun onPause() {
        bralavo_app_bar_layout.removeOnOffsetChangedListener(this._appBarElevationOffsetListener)
        resetToolbarElevation()
        bralaVoViewModel.fragmentAttachedLiveData.removeObservers(this)
        super.onPause()
    }

    private fun onPostClick() {
        navigateToComments(null)
    }

    private fun onEmptyClick() {
        navigateToComments(null)
    }

    /**
     * A null status is ignored; true and false call the connection restored and lost handlers.
     */
    private fun onConnectionStatusChange(isConnected: Boolean?) {
        isConnected?.let {
            if (it) {
                onConnectionRestored()
            } else {
                onConnectionLost()
            }
        }
    }

    /**
     * Stops the refresh indicator on every channel update; a null or empty list only shows the
     * empty placeholder.
     */
    private fun onChannelsLoaded(channels: List<ChannelItem>?) {
        bralavo_swipe_container.isRefreshing = false

        if (channels.isNullOrEmpty()) {
            bralavo_empty_placeholder.show()
        } else {
            val deepLinkPath = path
            if (deepLinkPath != null) {
                // A pending channel deep link forces the non-first-load path, so the spinner's
                // initial callback is skipped and handleDeepLinkPath chooses the channel instead.
                val hasChannelDeepLink = deepLinkPath.split("/").getOrNull(3) == "feed_wall_component"
                        && deepLinkPath.split("/").getOrNull(4)?.toIntOrNull() != null
                if (hasChannelDeepLink) {
                    setupChannelSpinner(channels, false)
                    return
                }
            }

            // An existing spinner adapter means the spinner was built before, so this is treated
            // as a rebuild and the current selection is kept.
            if (bralavo_channel_spinner.adapter != null) {
                setupChannelSpinner(channels, false)
            } else {
                setupChannelSpinner(channels, true)
            }
        }
    }

    private fun updateComponent(message: ComponentEvent?) {
        bralaVoViewModel.handlePusherMessage(message)
    }

    private fun updateNetworkState(networkState: ScreenState?) {
        handleNetworkState(networkState)
    }

    /**
     * Handles each view-model state; null and any unlisted state do nothing.
     */
    private fun updateFragmentState(state: BralaVoUIModel?) {
        when (state) {
            is BralaVoUIModel.Loading -> {
                // Loading stops the refresh indicator and shows the empty placeholder.
                bralavo_swipe_container.isRefreshing = false
                bralavo_empty_placeholder.show()
            }
            is BralaVoUIModel.Paginated -> {
                // A Paginated state rebuilds the spinner as a non-first load, keeping the view
                // model's selected channel.
                setupChannelSpinner(state.channels, false)
            }
            is BralaVoUIModel.Initialized -> {
                // Requests a page from the current cursor and starts submitting paged threads to
                // the recycler adapter. The provider returns the same view model instance as
                // bralaVoViewModel.
                bralaVoViewModel.fetchThreads(cursor)
                ViewModelProviders.of(this, viewModelFactory)[BralaVoViewModel::class.java].apply {
                    observe(getPagedThreadsLiveData(), ::onThreadsListSubmit)
                }
            }
            is BralaVoUIModel.Cursor -> {
                // Stores the next page cursor; isEnd false keeps hasMorePages true, and clearing
                // isLoadingMore lets the presenter request the following page.
                cursor = state.cursor
                hasMoreThreads = !state.isEnd
                isLoadingMore = false
            }
            is BralaVoUIModel.Refreshed -> {
                bralavo_swipe_container.isRefreshing = false
                showSnackbarWithDefaults(
                    resources.getString(R.string.connection_refreshed_successfully),
                    R.color.snackbar_green_background_color
                )
            }
            is BralaVoUIModel.Error -> {
                isLoadingMore = false
                bralavo_swipe_container.isRefreshing = false
            }
            is BralaVoUIModel.PopupOptions -> {
                // The popup layout is inflated against main_root_view when it is found in this
                // view, then shown centered over the fragment's view.
                val inflater = layoutInflater
                val layout: View = inflater.inflate(
                    R.layout.popup_bralavo_thread_options,
                    view?.findViewById<ViewGroup>(R.id.main_root_view)
                )

                BralaVoThreadOptionPopup.create(
                    requireActivity(),
                    state.threadId,
                    state.user,
                    !state.isFromAnotherGroup,
                    layout
                ).apply {
                    this.isTouchable = true
                    this.setBackgroundDrawable(ColorDrawable())
                    // The popup is its own touch interceptor, and option choices come back through
                    // this fragment's OptionListener methods.
                    this.setTouchInterceptor(this)
                    this.listener = this@BralaVoFragment
                }.also {
                    it.showAtLocation(view, Gravity.CENTER, 0, 0)
                }
            }
            is BralaVoUIModel.ThreadDeleted -> showSnackbarWithDefaults(
                resources.getString(R.string.bralavo_delete_post_success),
                R.color.snackbar_green_background_color
            )
            is BralaVoUIModel.Deleted -> {
                // A channel is removed only while a channel is selected and the fragment still has
                // a context.
                if (bralaVoViewModel.getSelectedItem() != null) {
                    if (context != null) {
                        bralaVoViewModel.removeChannel(state.channel)
                    }
                }
            }
            is BralaVoUIModel.NoMore -> {
                // NoMore ends paging for the current channel until a refresh or channel change
                // sets hasMoreThreads back to true.
                isLoadingMore = false
                hasMoreThreads = false
            }
            else -> Unit
        }
    }

    /**
     * A null paged list passed to submitList clears the adapter's items.
     */
    private fun onThreadsListSubmit(pagedList: PagedList<BralaVoThread>?) {
        _recyclerAdapter.submitList(pagedList)
    }

    companion object {
        /**
         * DEFAULT_INDEX is the channel chosen when only one exists; PAGE_THRESHOLD is the scroll
         * distance handed to infiniteScrolling.
         */
        private const val DEFAULT_INDEX = 0
        private const val PAGE_THRESHOLD = 5
    }

}
