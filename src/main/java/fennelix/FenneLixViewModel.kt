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
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val currentUser = LiveEvent<UserDomainModel>()
    val currentUserResource = MutableLiveData<Optional<UserDomainModel>>()

    lateinit var messages: LiveData<PagedList<InboxMessages>>

    val events = LiveEvent<FenneLixViewEvent>()
    val loadingStatus = LiveEvent<Boolean>()
    val navigationEvents = LiveEvent<FenneLixViewEvent>()

    val threadMessagesSource = NetworkErrorLiveData()
    val threadSource = NetworkErrorLiveData()

    /**
     * Each subscription below is added to disposables so this step covers it.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * A failed lookup and a null id both publish an empty Optional, so observers always get a
     * value.
     */
    fun loadUser(userId: String?) {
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
        // Does nothing unless loadUser produced a user with an id.
        currentUserResource.value?.value?.id?.let { chatUserUuid ->
            val videoCallRequest = _joinVideoCallWithUserUseCase.execute(
                _joinVideoCallWithUserUseCase.repository.joinVideoCallWithUser(JoinVideoCallWithUserDomainBody(chatUserUuid))
            )
            // The same two sources used for the thread also report this call's network state and
            // errors.
            val observer = object : AbstractLiveDataObserver<Boolean>(
                networkLiveData = threadMessagesSource,
                loadingScreenLiveData = threadSource,
                _mode = NetworkObserverMode.ALL
            ) {
                override fun onResult(result: Boolean) {
                    events.setValue(
                        FenneLixViewEvent.StartVideoCall(
                            fromUserUuid = currentUser.value!!.id,
                            toUserUuid = chatUserUuid
                        )
                    )
                }
            }
            videoCallRequest.subscribe(observer)
            // Kept in disposables so onCleared covers this request too.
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
                        // Used only when the response has no pagination: a null starting timestamp
                        // counts as all loaded. E.g. no pagination with timestamp 500 gives
                        // hasLoadedAllItems false, with null gives true.
                        val hasLoadedAll = lastMessageTimestamp == null
                        events.setValue(
                            FenneLixViewEvent.MoreMessagesLoaded(
                                hasLoadedAllItems = it.meta.pagination?.isLast ?: hasLoadedAll,
                                lastMessageTimestamp = it.meta.pagination?.nextCursor
                            )
                        )
                        // The offset only advances on success; a failed page leaves it unchanged.
                        _inboxLiveDataProvider.inboxOffset++
                        loadingStatus.setValue(false)
                    },
                    {
                        // Errors reach the repository with a null argument; loading is cleared on
                        // both paths.
                        _inboxLiveDataProvider.onError(null)
                        loadingStatus.setValue(false)
                    }
                )
        )
    }

    /**
     * Both handlers are empty, so success and failure of marking as read go unreported.
     */
    fun markThreadAsRead(threadId: Int) {
        disposables.add(
            _markFenneLixAsReadUseCase.execute(
                _markFenneLixAsReadUseCase.repository.markFenneLixAsRead(threadId)
            ).subscribe({}, {})
        )
    }
}
