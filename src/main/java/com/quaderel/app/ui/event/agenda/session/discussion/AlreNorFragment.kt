/*
 * Shows the discussion posts of one agenda session in a paged list and lets the user refresh,
 * sort, like, post, open authors' profiles, and delete or report posts. Navigation arguments
 * identify the event, component and session, and every request to the view model carries them.
 * Four view models are created lazily, three shared with the activity and one owned by the
 * fragment, and each registers its LiveData observers on first access. The fragment sets the views
 * up in onActivityCreated and then starts and stops its screen-time tracking and connection
 * observing in onVisible and onInvisible. Results return through updateFragmentState,
 * onPostsUpdate and onSessionUpdate, which update the list, snackbars, the popup and navigation.
 */
package com.quaderel.app.ui.event.agenda.session.discussion

import actions.ActionToSessionDiscussionSort
import actions.ActionToUserProfile
import analytics.AppAnalytics
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import base.BaseFragment
import app.network.ScreenState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.launchWithTracking as requireLogin
import com.quaderel.app.extension.handleNetworkState as showNetworkState
import com.quaderel.app.extension.showSnackbarWithDefaults
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.model.sort.SortItem
import com.quaderel.app.ui.event.agenda.session.discussion.popup.AlreNorOptionPopup
import com.quaderel.app.ui.main.MainActivity
import app.component.events.ComponentEvent
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.agenda.AgendaSessionDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import discussion.DiscussionPostState
import discussion.AlreNorPostDomainModel
import mail.emailTo as sendReportEmail
import viewmodel.ViewModelFactory
import injection.FragmentInjector
import kotlinx.android.synthetic.main.fragment_session_discussion.*
import livedata.observe
import loading.ViewModelHolder
import app.dashboard.event.EventViewModel
import sessions.ActionSessionToAddDiscussionQuestion
import sessions.SessionFragmentArgs
import overlay.AnimatedProgressOverlay
import app.component.events.HomeViewModel
import sort.SessionModel
import views.show
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Acts as the list adapter's listener for user, like and options taps, and as the options popup's
 * listener for its two choices.
 */
class AlreNorFragment : BaseFragment(), AlreNorAdapter.AlreNorListener,
    AlreNorOptionPopup.OptionListener {

    /**
     * Must be injected before any lazy view model below is touched, because each one reads this
     * factory on first access.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    private lateinit var _screenOnTimeTimer: ScreenOnTimeTimer
    private val navArgs: SessionFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so the event colors, login state and connection subject are shared
     * with the activity and its other fragments.
     */
    private val _mainViewModel: EventViewModel by lazy {
        val factory = viewModelFactory
        activity.let {
            ViewModelProviders.of(activity!!, factory).get(EventViewModel::class.java)
        }
    }
    /**
     * Flips to true on the first onVisible, so the display-screen analytics event is logged once
     * per fragment instance, not on every return to the screen.
     */
    private var screenDisplayed = AtomicBoolean(false)
    /**
     * Registers its observer on first access, which happens at the end of onActivityCreated.
     * Pusher component events then reach updateComponent for the rest of the fragment's life.
     */
    private val _pusherViewModel: HomeViewModel by lazy {
        val factory = viewModelFactory
        activity.let {
            ViewModelProviders.of(activity!!, factory).get(HomeViewModel::class.java)
                .apply {
                    observe(componentEvents, ::updateComponent)
                }
        }
    }
    /**
     * Shared with the sort screen through the activity scope, so a sort chosen there arrives here
     * through onSortChanged.
     */
    private val _sortViewModel: SessionModel by lazy {
        val factory = viewModelFactory
        activity.let {
            ViewModelProviders.of(activity!!, factory).get(SessionModel::class.java)
                .apply {
                    observe(sortItems, ::onSortChanged)
                }
        }
    }
    /**
     * Scoped to this fragment. Its first access, through ViewModelHolder in onActivityCreated,
     * wires all four of its streams to this fragment's handlers.
     */
    private val _alreNorViewModel: AlreNorViewModel by lazy {
        val factory = viewModelFactory
        ViewModelProviders.of(this, factory).get(AlreNorViewModel::class.java)
            .apply {
                observe(newPostState, ::updateFragmentState)
                observe(showMessageEvent, ::updateNetworkState)
                observe(items, ::onPostsUpdate)
                observe(sessionState, ::onSessionUpdate)
            }
    }

    private lateinit var _recyclerAdapter: AlreNorAdapter
    private lateinit var _eventColors: EventColorsDomainModel

    /**
     * Injection and the timer setup run before super.onAttach, and the timer is built here so it
     * exists before the first onVisible starts it.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        _screenOnTimeTimer = ScreenOnTimeTimer(
            ViewTag.AgendaAlreNorView,
            navArgs.componentId,
            navArgs.sessionId.toString()
        )

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_session_discussion, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ViewModelHolder(
            this,
            AnimatedProgressOverlay(this),
            _alreNorViewModel.showErrorEvent
        )

        // Throws if the event colors are not loaded yet. Color.parseColor also throws on a string
        // it cannot parse, such as an empty one.
        _eventColors = _mainViewModel.getEventColors()!!
        val primaryColor = Color.parseColor(_eventColors.primaryColor)
        // The event's secondary color becomes the tint of the button's icon, drawn over the
        // primary-colored background.
        val primaryTextColor = Color.parseColor(_eventColors.secondaryColor)

        session_discussion_post_question_fab.apply {
            backgroundTintList = ColorStateList.valueOf(primaryColor)
            supportImageTintList = ColorStateList.valueOf(primaryTextColor)
            setOnClickListener(::onPostQuestionButtonClick)
        }
        _recyclerAdapter = AlreNorAdapter(listener = this)
        session_discussion_recycler_view.apply {
            // Inserts an 8dp spacer drawable between the vertical list rows.
            val dividerItemDecoration = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(context.getDrawable(R.drawable.item_space_divider_8dp)!!)
            }
            addItemDecoration(dividerItemDecoration)
            adapter = _recyclerAdapter
        }
        // A pull to refresh calls loadPosts(true). updateFragmentState then clears the spinner on
        // either RefreshSuccess or RefreshFailed.
        session_discussion_swipe_container.setOnRefreshListener {
            _alreNorViewModel.loadPosts(true)
        }

        // These bare reads force the lazy initialisers to run, which is what registers their
        // observers. Without them, pusher events and sort changes would go unheard.
        _pusherViewModel
        _sortViewModel
    }

    /**
     * Runs each time the fragment becomes visible. It resumes timing and re-subscribes to
     * connection changes, which onInvisible undoes.
     */
    override fun onVisible() {
        if (!screenDisplayed.getAndSet(true)) {
            AppAnalytics.logDisplayScreen(
                ViewTag.AgendaAlreNorView,
                navArgs.componentId,
                navArgs.sessionId.toString()
            )
        }
        _screenOnTimeTimer.start()

        // If posts are already loaded, for example on a return to this screen, they are
        // resubmitted instead of being fetched again. Otherwise the view model gets its ids and
        // its first sort type.
        val itemsList = _alreNorViewModel.items.value
        if (itemsList != null) {
            _recyclerAdapter.submitList(itemsList)
        } else {
            _alreNorViewModel.apply {
                eventId = navArgs.eventId
                componentId = navArgs.componentId
                sessionId = navArgs.sessionId

                // Maps the selected sort id to a post state: for example, a selected item with id
                // 1 sets Posted. Any id other than 0 or 1 throws, and if no item is selected the
                // sort type stays unchanged.
                val selectedSortItem = _alreNorViewModel.sortItems.firstOrNull { it.selected }
                selectedSortItem?.let {
                    _alreNorViewModel.selectedSortType.value = when (it.id) {
                        0 -> DiscussionPostState.Idle
                        1 -> DiscussionPostState.Posted
                        else -> throw IllegalStateException("Unhandled id of Session Discussion sort type.")
                    }
                }
            }
        }

        // Reuses a session that is already loaded, and loads it from the navigation ids only when
        // sessionState is empty.
        _alreNorViewModel.sessionState.value?.let { onSessionUpdate(it) } ?: run {
            _alreNorViewModel.loadSession(navArgs.eventId, navArgs.componentId, navArgs.sessionId)
        }

        observe(_mainViewModel.hasTagsSubject, ::onConnectionStatusChanged)

        // The app bar belongs to the activity, so the sort button's click is rebound on every
        // visit. A click posts ShowSortOptions, which updateFragmentState turns into navigation to
        // the sort screen.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.apply {
            tabLayout.show()
            findViewById<ImageView>(R.id.appbar_sort_button).show()

            setOnSortClickListener {
                _alreNorViewModel.apply {
                    newPostState.postValue(AlreNorUIModel.ShowSortOptions(sortItems))
                }
            }
        }
    }

    /**
     * Undoes what onVisible started. It stops timing, drops the connection observer so reconnects
     * no longer reload posts, and clears the view model's disposables.
     */
    override fun onInvisible() {
        _screenOnTimeTimer.stop()
        _mainViewModel.hasTagsSubject.removeObservers(this)
        _alreNorViewModel.disposables.clear()
    }

    // Reloads the posts when a pusher message concerns this session's discussion.
    private fun updateComponent(message: ComponentEvent) {
        when (message) {
            is ComponentEvent.AlreNorUpdated -> {
                // Only events whose component and session ids both match this screen's arguments
                // trigger a reload. The reload is loadPosts(false), unlike the pull-to-refresh
                // reload.
                if (navArgs.componentId == message.componentId
                    && navArgs.sessionId == message.sessionId
                ) _alreNorViewModel.loadPosts(false)
            }
            is ComponentEvent.AlreNorDeleted -> {
                if (navArgs.componentId == message.componentId
                    && navArgs.sessionId == message.sessionId
                ) _alreNorViewModel.loadPosts(false)
            }
            else -> {}
        }
    }

    /**
     * Stores the list on the view model so the next sort popup shows the same selection, then maps
     * the selected id just as onVisible does. A null list is ignored.
     */
    private fun onSortChanged(sortItems: List<SortItem>?) {
        if (sortItems != null) {
            _alreNorViewModel.sortItems = sortItems
            val selectedSortItem = sortItems.firstOrNull { it.selected }
            selectedSortItem?.let {
                _alreNorViewModel.selectedSortType.value = when (it.id) {
                    0 -> DiscussionPostState.Idle
                    1 -> DiscussionPostState.Posted
                    else -> throw IllegalStateException("Unhandled id of Session Discussion sort type.")
                }
            }
        }
    }

    /**
     * Receives every UI state from the view model's newPostState. States not listed here are
     * ignored.
     */
    private fun updateFragmentState(state: AlreNorUIModel) {
        when (state) {
            is AlreNorUIModel.RefreshSuccess -> {
                session_discussion_swipe_container.isRefreshing = false
                showSnackbarWithDefaults(
                    resources.getString(R.string.connection_refreshed_successfully),
                    R.color.snackbar_green_background_color
                )
            }
            is AlreNorUIModel.RefreshFailed -> {
                session_discussion_swipe_container.isRefreshing = false
            }
            is AlreNorUIModel.ShowOptions -> {
                val popupView = layoutInflater.inflate(
                    R.layout.popup_session_discussion_options,
                    view?.findViewById<ViewGroup>(R.id.main_root_view)
                )
                // The popup fills the screen, receives focus and is centred on the fragment's
                // view. It gets the post's id, author and ownership flag, and reports back through
                // onOptionSelected or onOptionDismissed.
                AlreNorOptionPopup(
                    requireActivity(),
                    state.postId,
                    state.user,
                    state.isOwnPost,
                    popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true
                ).apply {
                    isTouchable = true
                    // A ColorDrawable with no color gives the popup a transparent background.
                    setBackgroundDrawable(ColorDrawable())
                    setTouchInterceptor(this)
                    listener = this@AlreNorFragment
                    showAtLocation(this@AlreNorFragment.view, Gravity.CENTER, 0, 0)
                }
            }
            is AlreNorUIModel.DeleteSuccess -> {
                showSnackbarWithDefaults(
                    resources.getString(R.string.session_question_delete_success),
                    R.color.snackbar_green_background_color
                )
            }
            is AlreNorUIModel.DeleteError -> {
                showSnackbarWithDefaults(
                    resources.getString(R.string.session_question_delete_error),
                    R.color.snackbar_red_background_color
                )
            }
            is AlreNorUIModel.ShowSortOptions -> {
                // The sort items are passed as an array together with the event colors, and the
                // session id is passed as a string.
                navigate(
                    ActionToSessionDiscussionSort(
                        state.sortItems.toTypedArray(),
                        _eventColors,
                        navArgs.componentId,
                        navArgs.sessionId.toString()
                    )
                )
            }
            else -> {}
        }
    }

    private fun updateNetworkState(networkState: ScreenState) {
        showNetworkState(networkState)
    }

    /**
     * PagedList submission lets the adapter diff the new pages against the shown ones.
     */
    private fun onPostsUpdate(posts: PagedList<AlreNorPostDomainModel>) {
        _recyclerAdapter.submitList(posts)
    }

    /**
     * A null session leaves the tab bar as it is.
     */
    private fun onSessionUpdate(session: sessions.SessionModel?) {
        if (session != null) {
            activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.tabLayout?.show()
        }
    }

    // Reloads the posts once the connection is back while the screen is shown.
    private fun onConnectionStatusChanged(isConnected: Boolean?) {
        // Called with each value of the connection state (hasTagsSubject). A null value throws on the !!, and
        // posts reload only while the fragment is visible.
        if (isConnected!! && isFragmentVisible) _alreNorViewModel.loadPosts(false)
    }

    /**
     * The cast assumes the host is MainActivity. Navigation to the add-question screen happens
     * only if the login callback reports true.
     */
    private fun onPostQuestionButtonClick(view: View) {
        (activity as MainActivity).requireLogin(ViewTag.AgendaAlreNorView) {
            if (it) {
                navigate(ActionSessionToAddDiscussionQuestion(navArgs.eventId, navArgs.componentId, navArgs.sessionId))
            }
        }
    }

    /**
     * Taps on authors do nothing for a user who is not logged in.
     */
    override fun onUserClicked(userId: String) {
        if (_mainViewModel.isLoggedIn()) {
            navigate(
                ActionToUserProfile(
                    userId = userId
                )
            )
        }
    }

    /**
     * The adapter position identifies the post, and isPositive tells the view model the direction
     * of the like.
     */
    override fun onLikeClicked(position: Int, isPositive: Boolean) {
        _alreNorViewModel.updatePostLikeStatus(
            navArgs.eventId,
            navArgs.componentId,
            navArgs.sessionId,
            position,
            isPositive
        )
    }

    /**
     * The view model looks up the current user before it posts ShowOptions, which builds the popup
     * in updateFragmentState.
     */
    override fun onOptionsClicked(position: Int, userDomainModel: UserDomainModel) {
        _alreNorViewModel.getCurrentUserAndRunOnMainThread(userDomainModel, position)
    }

    /**
     * Deletes the post at the popup's position. updateFragmentState shows the result as a green or
     * red snackbar.
     */
    override fun onOptionSelected(position: Int) {
        _alreNorViewModel.deleteQuestion(navArgs.eventId, navArgs.componentId, navArgs.sessionId, position)
    }

    /**
     * Builds the report email's subject from the resource string with the position appended, so
     * position 3 gives a subject ending in "3".
     */
    override fun onOptionDismissed(position: Int) {
        requireContext().sendReportEmail(getString(R.string.email_report_subject_discussion) + position)
    }

    /**
     * Exposes the private click handler as a static function that takes the fragment as its first
     * argument.
     */
    companion object {
        /** The post-question button's click, as the merged click handler calls it. */
        @JvmStatic
        fun onPostQuestionButtonClick(fragment: AlreNorFragment, view: View) =
            fragment.onPostQuestionButtonClick(view)
    }

    /** The screen's view model, for the merged Java refresh callback. */
    fun getAlreNorViewModel(): AlreNorViewModel = _alreNorViewModel
}
