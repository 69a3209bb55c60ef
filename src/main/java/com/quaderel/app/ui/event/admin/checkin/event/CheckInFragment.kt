/*
 * Shows an admin list of users who can be checked in or out, loaded page by page as the list
 * scrolls. onActivityCreated wires the screen's view model, colours from the activity-scoped event
 * view model, the adapter, swipe-to-refresh and the scroller, then shows cached users or requests
 * the first page. The fields loading, canLoadMore and nextPageToken are shared state: the loading
 * paths set loading before calling loadUsers, and updatePaginationMeta or RefreshCompleted clear
 * it. Row toggles and search results arriving as request 441 become checkIn or checkOut calls,
 * whose outcomes come back as snackbars or dialogs.
 */
package com.quaderel.app.ui.event.admin.checkin.event

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import app.network.ScreenState
import com.quaderel.app.extension.hideActivityKeyboard
import com.quaderel.app.extension.runOnMainActivity
import com.quaderel.app.extension.setupSearch
import com.quaderel.app.extension.showError
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import checkinusers.CheckInUserItem
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import livedata.observe
import pagination.LoadingItemCreator as CctLogger
import checkinlist.CheckInAdapter
import pagination.InfiniteScrollCallback
import pagination.InfiniteScroller
import pagination.ScrollLayoutHelper
import loading.ViewModelHolder
import overlay.AnimatedProgressOverlay
import overlay.ScreenLockProgress
import viewmodel.ViewModelFactory
import injection.FragmentInjector
import app.dashboard.event.EventViewModel
import views.hide
import views.show
import javax.inject.Inject

open class CheckInFragment : Fragment(), InfiniteScrollCallback.PaginationCallbacks {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val args: CheckInArgs by navArgs()

    /**
     * Created on first access, which is the source assignment in onActivityCreated, so the four
     * observers are registered once and later reads reuse the same instance.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(CheckInViewModel::class.java).apply {
            observe(uiState, ::updateFragmentState)
            observe(networkState, ::updateNetworkState)
            observe(paginationMeta, ::updatePaginationMeta)
            observe(userList, ::onUserListUpdate)
        }
    }

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity; its
     * hasTagsSubject observer is registered when getEventColors is first read.
     */
    private val mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventViewModel::class.java).apply {
            observe(hasTagsSubject, ::onConnectionStatusChanged)
        }
    }

    private lateinit var _recyclerAdapter: CheckInAdapter
    private lateinit var _eventColors: EventColorsDomainModel

    /**
     * Holds the scroller built at the end of onActivityCreated; reset is called on the previous
     * one when the view is set up again.
     */
    private var infiniteScrollCallback: InfiniteScrollCallback? = null
    /**
     * True while a request is outstanding; loadMore and the first-page load do nothing while it is
     * set.
     */
    private var loading = false
    /**
     * Reported to the scroller through hasMorePages and taken from the latest pagination metadata.
     */
    private var canLoadMore = true
    /**
     * Null asks for the first page; every refresh path clears it so loading starts over.
     */
    private var nextPageToken: String? = null

    private fun showMessageDialog(message: String) {
        DialogBuilder(context!!).apply {
            setMessage(message)
            setPositiveButton(R.string.accept_capital_letters) { dialog, _ -> dialog.dismiss() }
            show()
        }
    }

    /**
     * Passes the stored token so the next page follows the last one received, e.g. after metadata
     * with token "p2" this calls loadUsers("p2", false).
     */
    override fun loadMore() {
        if (!loading) {
            loading = true
            viewModel.loadUsers(nextPageToken, false)
        }
    }

    override fun isLoading(): Boolean = loading
    override fun hasMorePages(): Boolean = canLoadMore

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.source = args.source

        setupSearch(SearchConfig.UserCheckInSearchConfig(args.source))

        ViewModelHolder(this, AnimatedProgressOverlay(this), viewModel.loadingState)
        // Requires the event view model to already hold colours; the strings go through
        // Color.parseColor, which throws on a value it cannot parse.
        _eventColors = mainViewModel.getEventColors()!!
        _eventColors.run {
            val primary = Color.parseColor(primaryColor)
            val secondary = Color.parseColor(secondaryColor)
            // The scanner button gets the primary colour as background and the secondary for both
            // text and icon.
            with(requireView().findViewById<MaterialButton>(R.id.check_in_scanner_button)) {
                backgroundTintList = ColorStateList.valueOf(primary)
                setTextColor(secondary)
                iconTint = ColorStateList.valueOf(secondary)
            }
        }
        val dividerItemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(context!!.getDrawable(R.drawable.item_space_divider_1dp)!!)
        }

        with(viewModel) {
            // Row toggles go to onCheckChangeListener; a list the view model already holds is
            // shown straight away.
            _recyclerAdapter = CheckInAdapter(::onCheckChangeListener)

            userList.value?.let { onUserListUpdate(it) }
        }

        requireView().findViewById<RecyclerView>(R.id.check_in_recycler_view).apply {
            addItemDecoration(dividerItemDecorator)
            adapter = _recyclerAdapter
        }

        requireView().findViewById<MaterialButton>(R.id.check_in_scanner_button).setOnClickListener {
            app.listeners.ClickDispatcher(this, 2).onClick(it)
        }

        // A pull clears the token and reloads from the first page without device sync; the spinner
        // is stopped by RefreshCompleted or ConnectionRefreshed.
        requireView().findViewById<SwipeRefreshLayout>(R.id.check_in_swipe_container).setOnRefreshListener {
            loading = true
            nextPageToken = null
            viewModel.loadUsers(null, false)
        }

        requireView().findViewById<EmptyStatePlaceholder>(R.id.check_in_empty_placeholder).setOnClickListener {
            // Reuses the request 24424 branch of onActivityResult, so tapping the empty state runs
            // a full reload with device sync.
            onActivityResult(24424, Activity.RESULT_OK, null)
        }

        // Shows the cached users, or loads the first page when there are none
        viewModel.userList.value?.takeIf { it.isNotEmpty() }?.let { onUserListUpdate(it) } ?: run {
            // Keeps this from starting a second request when a load is already marked as running.
            if (!loading) {
                loading = true
                viewModel.loadUsers(nextPageToken, isDeviceSync = false)
            }
        }

        infiniteScrollCallback?.reset()
        requireView().findViewById<RecyclerView>(R.id.check_in_recycler_view).run {
            val cctLogger = CctLogger()
            // ScrollLayoutHelper needs the adapter set above and a layout manager, which must come
            // from the inflated layout since none is set here; either one missing throws
            // IllegalStateException.
            val scrollLayoutHelper = adapter?.run {
                ScrollLayoutHelper(layoutManager ?: throw IllegalStateException("LayoutManager needs to be set on the RecyclerView"))
            } ?: throw IllegalStateException("Adapter needs to be set!")

            // The fragment is passed as the PaginationCallbacks, so the scroller reaches loadMore,
            // isLoading and hasMorePages through it.
            val infiniteScroller = InfiniteScroller(this, this@CheckInFragment, 5, true, cctLogger, scrollLayoutHelper)
            infiniteScrollCallback = infiniteScroller
            ViewModelHolder(this@CheckInFragment, ScreenLockProgress(infiniteScroller), viewModel.screenLockState)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Runs for any result code: the list restarts from the first page with the spinner shown
        // and device sync on.
        if (requestCode == 24424) {
            loading = true
            nextPageToken = null
            requireView().findViewById<SwipeRefreshLayout>(R.id.check_in_swipe_container).isRefreshing = true
            viewModel.loadUsers(null, true)
        }

        // Only a successful search returns a user; data must carry a serialized UserDomainModel
        // under this key, and its current state picks the action: a checked-in user is checked
        // out, anyone else is checked in.
        if (requestCode == 441 && resultCode == Activity.RESULT_OK) {
            val userDomainModel = data!!.getSerializableExtra("SEARCH_RESULT_USER_CHECK_IN") as UserDomainModel
            if (userDomainModel.checkedIn) {
                viewModel.checkOut(userDomainModel)
            } else {
                viewModel.checkIn(userDomainModel)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before the lazy view
        // models read it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_check_in, container, false)
    }

    /**
     * ConnectionRefreshed stops the spinner but leaves loading as it is; only RefreshCompleted
     * clears it.
     */
    private fun updateFragmentState(uiModel: CheckInUIModel) {
        when (uiModel) {
            is CheckInUIModel.CheckInSuccess -> {
                showSnackbarWithDefaults(getString(R.string.admin_check_in_success_message), R.color.snackbar_green_background_color)
            }
            is CheckInUIModel.CheckOutSuccess -> {
                showSnackbarWithDefaults(getString(R.string.admin_check_out_success_message), R.color.snackbar_green_background_color)
            }
            is CheckInUIModel.ConnectionRefreshed -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.check_in_swipe_container).isRefreshing = false

                showSnackbarWithDefaults(getString(R.string.connection_refreshed_successfully), R.color.snackbar_green_background_color)
            }
            is CheckInUIModel.RefreshCompleted -> {
                loading = false

                requireView().findViewById<SwipeRefreshLayout>(R.id.check_in_swipe_container).isRefreshing = false
            }
        }
    }

    /**
     * DataNotFound and ErrorMessage both show a dismissable dialog with the message; every other
     * state goes to showError.
     */
    private fun updateNetworkState(networkState: ScreenState) {
        when (networkState) {
            is ScreenState.DataNotFound -> {
                showMessageDialog(networkState.message)
            }
            is ScreenState.ErrorMessage -> {
                showMessageDialog(networkState.message)
            }
            else -> showError(networkState)
        }
    }

    /**
     * Null metadata is ignored; otherwise loading is cleared, so the scroller can ask for the page
     * named by nextPageToken while hasMore stays true.
     */
    private fun updatePaginationMeta(paginationMeta: CheckInUIModel.PaginationMetaUpdated?) {
        paginationMeta?.let {
            canLoadMore = it.hasMore
            nextPageToken = it.nextPageToken
            loading = false
        }
    }

    /**
     * Null is ignored; true calls runOnMainActivity and false hides the keyboard.
     */
    private fun onConnectionStatusChanged(isConnected: Boolean?) {
        isConnected?.let {
            if (it) runOnMainActivity() else hideActivityKeyboard()
        }
    }

    /**
     * The new toggle state picks the call: checked means check in, unchecked means check out.
     */
    private fun onCheckChangeListener(user: UserDomainModel, isChecked: Boolean) {
        if (isChecked) {
            viewModel.checkIn(user)
        } else {
            viewModel.checkOut(user)
        }
    }

    /**
     * The list is submitted even when null or empty, which clears the adapter, and then the
     * placeholder and the list swap visibility.
     */
    private fun onUserListUpdate(users: List<CheckInUserItem>?) {
        _recyclerAdapter.submitList(users)

        if (users.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.check_in_empty_placeholder).show()
            requireView().findViewById<View>(R.id.check_in_recycler_view).hide()
        } else {
            requireView().findViewById<View>(R.id.check_in_empty_placeholder).hide()
            requireView().findViewById<View>(R.id.check_in_recycler_view).show()
        }
    }

    companion object {
        const val defaultFlag = 0
    }

    /** loading, under the name the merged click handler sets before it reloads the list. */
    var isScanEnabled: Boolean
        get() = loading
        set(value) {
            // Writes go straight to loading, so setting it true makes loadMore and the first-page
            // load skip.
            loading = value
        }

    /** The screen's view model, under the name the merged refresh handler reads. */
    val checkInViewModel: CheckInViewModel get() = viewModel

    /** The screen's arguments, read by the merged click handler (ClickDispatcher case 2). */
    val checkInArgs: CheckInArgs get() = args
}
