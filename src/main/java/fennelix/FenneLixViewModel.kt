/*
 * Drives a message thread: it loads the thread, its other participant and the signed-in user,
 * feeds a paged message list, resends failed messages, marks the thread read and requests video
 * calls. Results go out on LiveEvent streams and MutableLiveData fields, and errors go to the
 * NetworkErrorLiveData holders. Every Rx subscription is added to one CompositeDisposable that
 * onCleared disposes. messages is lateinit, so beginLoadingMessages must run before it is read.
 * joinVideoCall emits only after loadUser and loadMyProfile have both delivered a user.
 */
package fennelix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.user.UserDomainModel
import inbox.CreateInboxThreadUseCase
import inbox.GetInboxMessagesUseCase
import inbox.GetInboxThreadUseCase
import inbox.InboxMessages
import inboxmodel.InboxMessage
import inboxmodel.InboxMessageItem
import com.quaderel.domain.inbox.InboxMessageState
import inbox.InboxMessagesRequest
import inbox.MarkInboxThreadAsReadUseCase
import inbox.ResendInboxMessageUseCase
import inbox.SendInboxMessageUseCase
import inboxprovider.InboxPagedRepository
import livedata.LiveEvent
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import common.Optional
import androidx.paging.PagedList
import app.user.usecase.CurrentUserUseCase as GetMyProfileUseCase
import app.user.usecase.UserByIdUseCase as GetUserUseCase
import validation.NotEmptyTextValidationUseCase
import videocall.JoinVideoCallWithUserUseCase
import videocall.joinVideoCallWithUser
import request.JoinVideoCallWithUserDomainBody

class FenneLixViewModel(
    val _getInboxMessagesUseCase: GetInboxMessagesUseCase,
    val _inboxLiveDataProvider: InboxPagedRepository,
    val _getMyProfileUseCase: GetMyProfileUseCase,
    val _getUserUseCase: GetUserUseCase,
    val _sendInboxMessageUseCase: SendInboxMessageUseCase,
    val _resendInboxMessageUseCase: ResendInboxMessageUseCase,
    val _createFenneLixUseCase: CreateInboxThreadUseCase,
    val _markFenneLixAsReadUseCase: MarkInboxThreadAsReadUseCase,
    val _getFenneLixUseCase: GetInboxThreadUseCase,
    val _notEmptyTextValidationUseCase: NotEmptyTextValidationUseCase,
    val _joinVideoCallWithUserUseCase: JoinVideoCallWithUserUseCase
) : ViewModel() {
    /**
     * Collects each subscription made here, so disposing it in onCleared ends all of them together
     * with the view model.
     */
    @JvmField
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * currentUser is the signed-in user from loadMyProfile; currentUserResource is the other
     * participant from loadUser, whose id becomes the video call's target.
     */
    val currentUser = LiveEvent<UserDomainModel>()
    val currentUserResource = MutableLiveData<Optional<UserDomainModel>>()

    lateinit var messages: LiveData<PagedList<InboxMessageItem>>

    val events = LiveEvent<FenneLixViewEvent>()
    val loadingStatus = LiveEvent<Boolean>()
    val navigationEvents = LiveEvent<FenneLixViewEvent>()

    /**
     * Network and loading-screen targets of the joinVideoCall observer; threadMessagesSource also
     * receives the errors of validation, profile and resend.
     */
    @JvmField
    val threadMessagesSource = NetworkErrorLiveData()
    val threadSource = NetworkErrorLiveData()

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadUser(userId: String?) {
        // A null id and a failed lookup both publish Optional(null), so observers get a value in
        // every case.
        if (userId != null) {
            disposables.add(_getUserUseCase.observeUserById(userId).subscribe(
                { user ->
                    currentUserResource.setValue(Optional(user))
                },
                {
                    currentUserResource.setValue(Optional(null))
                }
            ))
        } else {
            currentUserResource.setValue(Optional(null))
        }
    }

    fun joinVideoCall() {
        // Does nothing unless loadUser produced a user with a non-null id.
        currentUserResource.value?.value?.id?.let { chatUserUuid ->
            val videoCallRequest = _joinVideoCallWithUserUseCase.execute(
                _joinVideoCallWithUserUseCase.repository.joinVideoCallWithUser(JoinVideoCallWithUserDomainBody(chatUserUuid))
            )
            val observer = object : AbstractLiveDataObserver<Boolean>(
                networkLiveData = threadMessagesSource,
                loadingScreenLiveData = threadSource,
                _mode = NetworkObserverMode.ALL
            ) {
                override fun onResult(result: Boolean) {
                    // The result is dropped while the signed-in user is unknown; otherwise
                    // StartVideoCall goes from that user to the other participant.
                    if (currentUser.value == null) return
                    events.setValue(
                        FenneLixViewEvent.StartVideoCall(
                            fromUserUuid = currentUser.value!!.id,
                            toUserUuid = chatUserUuid
                        )
                    )
                }
            }
            videoCallRequest.subscribe(observer)
            // Added after subscribing, so onCleared also disposes this observer.
            disposables.add(observer)
        }
    }

    fun loadMoreMessages(threadId: Int, lastMessageTimestamp: Long?) {
        disposables.add(
            _getInboxMessagesUseCase.execute(
                    _getInboxMessagesUseCase.repository.getInboxMessages(
                        InboxMessagesRequest(
                            threadId = threadId,
                            initialTimestamp = lastMessageTimestamp
                        )
                    )
                ).subscribe(
                    {
                        // A null timestamp marks the first request and is used only when the
                        // response has no pagination isLast; for example, no pagination and a
                        // timestamp of 5 gives hasLoadedAllItems false.
                        val hasLoadedAll = lastMessageTimestamp == null
                        events.setValue(
                            FenneLixViewEvent.MoreMessagesLoaded(
                                hasLoadedAllItems = it.meta.pagination?.isLast ?: hasLoadedAll,
                                lastMessageTimestamp = it.meta.pagination?.nextCursor
                            )
                        )
                        // The provider's offset advances by one for each page that loads
                        // successfully.
                        _inboxLiveDataProvider.inboxOffset++
                        loadingStatus.setValue(false)
                    },
                    {
                        // On failure the offset stays unchanged and the provider gets
                        // onError(null); both branches clear loadingStatus.
                        _inboxLiveDataProvider.onError(null)
                        loadingStatus.setValue(false)
                    }
                )
        )
    }

    /** True while the typed message holds more than white space, so it can be sent. */
    val messageValidation = MutableLiveData<Boolean>()

    /** Follows the typed message: publishes on messageValidation whether it can be sent. */
    fun observeFields(text: io.reactivex.Observable<String>) {
        disposables.add(
            _notEmptyTextValidationUseCase.validate(text) {
                // Each validation result is published as it comes, and errors go to
                // threadMessagesSource in WITHOUT_OFFLINE mode.
                messageValidation.setValue(it)
            }.subscribe({}, { threadMessagesSource.handleError(it, NetworkObserverMode.WITHOUT_OFFLINE) })
        )
    }

    /** Publishes the signed-in user on currentUser; the message list waits for it. */
    fun loadMyProfile() {
        // An emission without a user inside is skipped, so currentUser only ever receives a user.
        disposables.add(_getMyProfileUseCase.observeCurrentUser().subscribe(
            { it.value?.let { user -> currentUser.setValue(user) } },
            { threadMessagesSource.handleError(it, NetworkObserverMode.WITHOUT_OFFLINE) }
        ))
    }

    /**
     * Loads the thread with the id [threadId] (-1: none yet) and publishes ThreadLoaded on
     * navigationEvents, whose recipient the screen then loads; ThreadLoadError when it fails.
     */
    fun loadUserObjectFromRecipientId(threadId: Int) {
        // Returns before any request, so no navigation event is published for -1.
        if (threadId == -1) return
        disposables.add(_getFenneLixUseCase(threadId).subscribe(
            { thread -> navigationEvents.setValue(FenneLixViewEvent.ThreadLoaded(thread)) },
            { navigationEvents.setValue(FenneLixViewEvent.ThreadLoadError) }
        ))
    }

    /** A tap on a message that could not be sent sends it to the thread [threadId] again. */
    fun selectThread(threadId: Int, message: InboxMessage) {
        // Messages in any state other than NOT_SENT are ignored.
        if (message.state != InboxMessageState.NOT_SENT) return
        // The message's tempId is reused as the send id, or a new random UUID is used when the
        // message has none.
        disposables.add(
            _resendInboxMessageUseCase.execute(
                _resendInboxMessageUseCase.repository.sendInboxMessage(
                    threadId, message.text, message.tempId ?: java.util.UUID.randomUUID().toString()
                )
            ).subscribe({}, { threadMessagesSource.handleError(it, NetworkObserverMode.WITHOUT_OFFLINE) })
        )
    }

    /**
     * Points [messages] at the stored messages of the thread [threadId], then publishes
     * LoadingMessages so the screen observes them.
     */
    fun beginLoadingMessages(threadId: Int) {
        // Each call assigns a new LiveData, and observers attached to the previous one stay on it.
        messages = _inboxLiveDataProvider.getPagedMessages(threadId)
        events.setValue(FenneLixViewEvent.LoadingMessages)
    }

    /**
     * Success and failure are both ignored, so no event or error follows this call.
     */
    fun markThreadAsRead(threadId: Int) {
        disposables.add(
            _markFenneLixAsReadUseCase.execute(
                _markFenneLixAsReadUseCase.repository.markFenneLixAsRead(threadId)
            ).subscribe({}, {})
        )
    }
}
