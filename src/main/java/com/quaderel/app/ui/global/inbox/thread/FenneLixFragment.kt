/*
 * Shows one inbox message thread: its message list, a compose bar and the other person's avatar in
 * the activity toolbar. The lazily built thread view model has its observers attached on first
 * access, and they route view events, send-button validation, network state, the signed-in user
 * and the recipient into this fragment. When the signed-in user arrives, the adapter and
 * pagination are set up and loading of the thread begins. Paging state (the in-flight flag, the
 * end flag and the timestamp cursor) is updated from view events. The thread id comes from the
 * arguments and is replaced when the view model reports a newly created thread.
 */
package com.quaderel.app.ui.global.inbox.thread

import analytics.AppAnalytics
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.widget.textChanges
import com.quaderel.app.extension.applyWindowInsetsListener
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.hideActivityKeyboard
import com.quaderel.app.extension.hideViewKeyboard
import com.quaderel.app.extension.loadImage
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.runOnMainActivity
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.firebase.PushNotificationUIModel
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R
import com.paginate.Paginate
import com.squareup.picasso.Picasso
import common.Optional
import app.navigation.actions.UserProfileAction as UserDirections
import loading.ViewModelHolder
import inbox.InboxThread
import inboxmodel.InboxMessage
import app.inbox.FenneLixAdapter
import app.listeners.SwitchClickListener
import fennelix.FenneLixAutoScrollObserver
import fennelix.FenneLixFragmentArgs
import fennelix.FenneLixViewEvent
import fennelix.FenneLixViewModel
import injection.FragmentInjector
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_inbox_thread.*
import livedata.observe
import app.dashboard.event.EventViewModel
import app.network.ScreenState
import notification.NotificationSender
import overlay.AnimatedProgressOverlay
import videocall.openVideoCall
import viewmodel.ViewModelFactory
import views.hide
import views.makeInvisible as setInvisible
import views.show

class FenneLixFragment : Fragment(),
    Paginate.Callbacks,
    FenneLixAdapter.FenneLixCallbacks {

    private var adapterInitialized = false
    private var hasRequestedMessages = false
    private var canLoadMore = false
    private var cursor : Long? = null
    /**
     * Assigned only in setupInboxMessagesAdapter, so scroll events or a ready message list that
     * arrive before the signed-in user has been delivered would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var _inboxMessagesRecyclerAdapter : FenneLixAdapter
    @Inject
    lateinit var viewModelFactory : ViewModelFactory
    @Inject
    lateinit var pushNotificationHelper : NotificationSender

    /**
     * The six observers are attached once, on first access, so this must not be read before
     * injection in onAttach has set viewModelFactory.
     */
    private val _fenneLixViewModel : FenneLixViewModel by lazy {
        (ViewModelProviders
            .of(this, viewModelFactory)
            .get(FenneLixViewModel::class.java))
            .apply {
                observe(events, ::updateFragmentState)
                observe(messageValidation, ::onMessageValidationUpdate)
                observe(navigationEvents, ::updateFragmentState)
                observe(threadMessagesSource, ::updateNetworkState)
                observe(currentUser, ::setupInboxMessagesAdapter)
                observe(currentUserResource, ::onThreadUserUpdate)
            }
    }

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity. The
     * activity!! call throws if this is read while the fragment is detached.
     */
    private val _mainViewModel : EventViewModel by lazy {
        (ViewModelProviders
            .of(activity!!, viewModelFactory)
            .get(EventViewModel::class.java))
            .apply {
                observe(pushNotifications, ::onNewFenneLixMessage)
            }
    }

    private val navArgs : FenneLixFragmentArgs by navArgs()

    /**
     * -1 means there is no thread yet, and hasThreadId tests for it. It is replaced by the id from
     * a ThreadCreated event.
     */
    @JvmField
    var threadId: Int = -1

    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) = inflater.inflate(
        R.layout.fragment_inbox_thread,
        container,
        false
    )

    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)
        applyWindowInsetsListener(inbox_thread_root_coordinator_layout)
        setToolbarTitle(navArgs.threadName)
        ViewModelHolder(this, AnimatedProgressOverlay(this), _fenneLixViewModel.threadSource)
        inbox_messages_recycler_view.layoutManager = LinearLayoutManager(context)
        DividerItemDecoration(
            context,
            LinearLayoutManager.VERTICAL
        ).apply {
            setDrawable(ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!)
            inbox_messages_recycler_view.addItemDecoration(this)
        }
        // Color.parseColor throws IllegalArgumentException if primaryColor is not a valid colour
        // string.
        _mainViewModel.getEventColors()?.let {
            val parsedColor = Color.parseColor(it.primaryColor)
            inbox_message_send_image_view.setColorFilter(parsedColor)
            inbox_message_comment_edit_text.setPrimaryColor(parsedColor)
        }
        // Only text that stays unchanged for 300 ms is passed on, so quickly typing "hi" produces
        // one value, "hi", rather than "h" and then "hi".
        _fenneLixViewModel.observeFields(
            inbox_message_comment_edit_text
                .textChanges()
                .debounce(300, TimeUnit.MILLISECONDS)
                .map { it.toString() }
        )
        inbox_message_send_button.setOnClickListener {
            SwitchClickListener(this, 18).onClick(it)
        }
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
            ?.setOnVideoCallListener { _fenneLixViewModel.joinVideoCall() }
        // also returns its receiver, so loadUser runs only when the view model holds no recipient
        // yet. When the view model already holds one, it is applied to the toolbar straight away.
        _fenneLixViewModel.loadMyProfile()
        _fenneLixViewModel.loadUserObjectFromRecipientId(navArgs.threadId)
        _fenneLixViewModel.currentUserResource.value?.also {
            onThreadUserUpdate(it)
        } ?: _fenneLixViewModel.loadUser(navArgs.recipientId)
    }

    override fun onMessageClicked(message : InboxMessage) {
        // Uses the current threadId, which may differ from the argument once a thread has been
        // created.
        _fenneLixViewModel.selectThread(threadId, message)
    }

    override fun onPersonClicked(person: IPerson) {
        // Any IPerson that is not a UserDomainModel fails this cast with ClassCastException.
        navigate(UserDirections((person as UserDomainModel).uuid, null, false))
    }

    override fun onAttach(context: Context) {
        // Injection must come first because the lazy view models read viewModelFactory. The
        // arguments are read directly here because threadId is only copied from them in onCreate,
        // which runs after onAttach.
        FragmentInjector.inject(this)
        // The thread id is passed as text only when it is real: a thread id of 7 gives "7", while
        // -1 gives null.
        ScreenOnTimeTimer(
            ViewTag.FenneLixViewTag,
            null,
            navArgs.threadId
                .takeIf { it != -1 }
                ?.toString()
        ).start(this)
        // reports the screen display to Firebase Analytics
        val bundle = Bundle()
        bundle.putString("view_tag", ViewTag.FenneLixViewTag.value)
        // item_id is left out of the bundle when there is no thread yet.
        navArgs.threadId
            .takeIf { it != -1 }
            ?.toString()
            ?.let { bundle.putString("item_id", it) }
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", bundle)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        threadId = navArgs.threadId
    }

    /**
     * Allows only one request in flight. The flag is cleared by MoreMessagesLoaded or
     * ThreadCreated, and no request is made before a thread exists.
     */
    override fun onLoadMore() {
        if (!hasRequestedMessages && hasThreadId()) {
            hasRequestedMessages = true
            _fenneLixViewModel.loadMoreMessages(
                threadId,
                cursor
            )
        }
    }

    /**
     * Paginate polls these to decide whether to call onLoadMore. The second one returns the flag
     * copied from MoreMessagesLoaded.hasLoadedAllItems.
     */
    override fun isLoading() = hasRequestedMessages
    override fun hasLoadedAllItems() = canLoadMore
    fun hasThreadId() = threadId != -1

    override fun onPause() {
        hideActivityKeyboard()
        // The observer is removed here and added again in onResume, so connection changes are
        // handled only while the fragment is resumed and do not pile up across resumes.
        _mainViewModel.hasTagsSubject.removeObservers(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        observe(_mainViewModel.hasTagsSubject, ::onConnectionStatusChange)
    }

    private fun onNewFenneLixMessage(pushNotification: PushNotificationUIModel?) {
        pushNotification?.let {
            // the thread id is the third segment of the deep link
            val threadId: Int? = it.deepLink.split("/").getOrNull(2)?.toIntOrNull()
            // The notification is shown unless it belongs to the thread on screen, so a message
            // for thread 42 is posted only while some other thread is open.
            if (threadId == null || threadId != this.threadId) {
                pushNotificationHelper.send(context!!, it)
            }
        }
    }

    private fun onConnectionStatusChange(connected: Boolean?) {
        // Expects a non-null value because of the !!. On reconnect, loading resumes from the
        // stored cursor, but only after the adapter exists and there is a thread.
        // hasRequestedMessages is not set here.
        if (connected!! && hasThreadId() && adapterInitialized) {
            _fenneLixViewModel.loadMoreMessages(
                threadId,
                cursor
            )
        }
        if (connected) runOnMainActivity()
        else hideViewKeyboard()
    }

    private fun updateNetworkState(networkUIModel: ScreenState?) {
        handleNetworkState(networkUIModel)
    }

    private fun onMessageValidationUpdate(isSubmitButtonEnabled : Boolean?) {
        // Expects a non-null value because of the !!. SRC_IN tints only the icon's opaque pixels.
        if (isSubmitButtonEnabled!!) {
            val colors = _mainViewModel.getEventColors()
            inbox_message_send_button.isEnabled = true
            // also returns colors, so the APP_MAIN_COLOR fallback applies only when the event has
            // no colours.
            colors?.also { inbox_message_send_image_view
                .setColorFilter(
                    Color.parseColor
                        (colors.primaryColor),
                    PorterDuff.Mode.SRC_IN
                ) } ?: inbox_message_send_image_view.setColorFilter(
                ContextCompat.getColor(context!!, R.color.APP_MAIN_COLOR),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            inbox_message_send_button.isEnabled = false
            inbox_message_send_image_view.setColorFilter(
                ContextCompat.getColor(context!!, R.color.disabled_button_color),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Runs on every currentUser emission and builds a fresh adapter and Paginate each time. The
     * user must be non-null because its id is read with !!.
     */
    private fun setupInboxMessagesAdapter(currentUser : UserDomainModel?) {
        val colors = _mainViewModel.getEventColors()
        _inboxMessagesRecyclerAdapter =
            FenneLixAdapter(
                this,
                currentUser!!.id,
                colors
            ).apply {
                registerAdapterDataObserver(FenneLixAutoScrollObserver(this@FenneLixFragment))
            }
        inbox_messages_recycler_view.adapter = _inboxMessagesRecyclerAdapter
        // Loading is triggered when the list comes within five items of its end. No loading row is
        // added to the list.
        Paginate.with(inbox_messages_recycler_view, this)
            .setLoadingTriggerThreshold(5)
            .addLoadingListItem(false)
            .build()
        // Without a thread, loading waits for ThreadCreated, which starts it with the new id.
        if (hasThreadId()) {
            _fenneLixViewModel.beginLoadingMessages(threadId)
            _fenneLixViewModel.markThreadAsRead(threadId)
        }
        // Set last, so reconnect reloads in onConnectionStatusChange run only once the adapter and
        // the first load are in place.
        adapterInitialized = true
    }

    private fun onThreadUserUpdate(currentUserResource : Optional<UserDomainModel>?) {
        // A null resource leaves the toolbar untouched. A resource with a null value clears the
        // avatar, the initials and the click handler.
        if (currentUserResource != null) {
            if (currentUserResource.value != null) {
                val person: IPerson = currentUserResource.value!!
                // Assumes the host activity is MainActivity; any other activity fails the cast.
                val toolbar = (activity as MainActivity).findViewById<MeetingAppBar>(R.id.main_toolbar)
                toolbar.findViewById<FrameLayout>(R.id.appbar_person_avatar_container_frame_layout)
                    .setOnClickListener {
                        navigate(
                            UserDirections(currentUserResource.value!!.uuid, null, false)
                        )
                    }
                val avatar = person.avatar
                if (avatar != null) {
                    Picasso.get().loadImage(
                        avatar.url,
                        toolbar.findViewById<ImageView>(R.id.appbar_person_avatar_image_view)
                    )
                } else {
                    toolbar.findViewById<ImageView>(R.id.appbar_person_avatar_image_view)
                        .setImageDrawable(null)
                    // Expects non-empty first and last names, since the first character of each is
                    // read. For example, "ada" and "lovelace" give "AL".
                    toolbar.findViewById<TextView>(R.id.appbar_person_avatar_placeholder).text =
                        "${person.firstName[0]
                            .uppercaseChar()}${person.lastName[0]
                            .uppercaseChar()}"
                }
            } else {
                val toolbar = (activity as MainActivity).findViewById<MeetingAppBar>(R.id.main_toolbar)
                toolbar.findViewById<ImageView>(R.id.appbar_person_avatar_image_view)
                    .setImageDrawable(null)
                toolbar.findViewById<TextView>(R.id.appbar_person_avatar_placeholder).text = ""
                toolbar.findViewById<FrameLayout>(R.id.appbar_person_avatar_container_frame_layout)
                    .setOnClickListener(null)
            }
        }
    }

    private fun updateFragmentState(viewEvent : FenneLixViewEvent?) {
        when(viewEvent) {
            is FenneLixViewEvent.MoreMessagesLoaded -> {
                // Clears the in-flight flag so Paginate may ask again, and stores the last message
                // timestamp as the cursor for the next page.
                hasRequestedMessages = false
                canLoadMore = viewEvent.hasLoadedAllItems
                cursor = viewEvent.lastMessageTimestamp
            }
            is FenneLixViewEvent.LoadingMessages -> onPagedListReady()
            is FenneLixViewEvent.EmptyThread -> {
                // Scrolls to the newest item, which is the last position in the adapter.
                inbox_messages_recycler_view.scrollToPosition(_inboxMessagesRecyclerAdapter.itemCount - 1)
                _fenneLixViewModel.markThreadAsRead(threadId)
            }
            is FenneLixViewEvent.ThreadRefreshing -> inbox_messages_recycler_view.scrollToPosition(_inboxMessagesRecyclerAdapter.itemCount - 1)
            is FenneLixViewEvent.ThreadInitialLoading -> inbox_messages_recycler_view.scrollToPosition(_inboxMessagesRecyclerAdapter.itemCount - 1)
            is FenneLixViewEvent.ThreadCreated -> {
                // The paging state is reset before loading so the new thread starts with no cursor
                // and no request in flight.
                threadId = viewEvent.threadId
                hasRequestedMessages = false
                canLoadMore = false
                cursor = null
                _fenneLixViewModel.beginLoadingMessages(threadId)
                _fenneLixViewModel.loadMoreMessages(threadId, cursor)
                _fenneLixViewModel.markThreadAsRead(threadId)
            }
            is FenneLixViewEvent.ThreadLoaded -> {
                val params = (inbox_message_main_container.layoutParams as CoordinatorLayout.LayoutParams)

                // With no recipient, the compose bar is hidden and the margin is 0, so the list
                // fills the screen. Otherwise the margin equals the compose bar's height, so the
                // bar does not cover the last messages.
                if (viewEvent.thread.recipient == null) {
                    params.bottomMargin = 0
                    inbox_message_compose_bar_group.hide()
                } else {
                    params.bottomMargin = resources.getDimensionPixelSize(R.dimen.compose_bar_height)
                    inbox_message_compose_bar_group.show()

                    // The recipient is loaded only if the view model does not already hold one.
                    _fenneLixViewModel.currentUserResource.value?.value ?: run {
                        _fenneLixViewModel.loadUser(viewEvent.thread.recipient!!.uuid)
                    }
                }

                // The params are assigned back so the margin change takes effect.
                inbox_message_main_container.layoutParams = params
            }
            is FenneLixViewEvent.StartVideoCall -> context?.openVideoCall(viewEvent.fromUserUuid, viewEvent.toUserUuid)
            else -> {}
        }
    }

    /**
     * A null or empty list shows the empty placeholder and makes the list invisible. Otherwise the
     * page is handed to the adapter.
     */
    private fun onPagedListReady() {
        observe(_fenneLixViewModel.messages) { pagedList ->
            if (pagedList.isNullOrEmpty()) {
                inbox_empty_messages_container.show()
                inbox_messages_recycler_view.setInvisible()
            } else {
                inbox_empty_messages_container.hide()
                inbox_messages_recycler_view.show()
                _inboxMessagesRecyclerAdapter.submitList(pagedList)
            }
        }
    }

    /** The thread's view model, read by the merged send handler (SwitchClickListener case 18). */
    val fenneLixViewModel: FenneLixViewModel get() = _fenneLixViewModel

    /** The screen's arguments, read by the merged send handler (SwitchClickListener case 18). */
    val args: FenneLixFragmentArgs get() = navArgs
}
