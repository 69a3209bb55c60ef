package com.quaderel.app.ui.event.bralavo.thread

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attachment.AttachmentUploadUseCase
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import app.network.ScreenState
import app.state.BooleanStateLiveData
import app.user.usecase.CurrentUserUseCase
import bralavo.domain.body.EditBralaVoThreadDomainBody
import bralavo.domain.body.GetBralaVoThreadDomainBody
import bralavo.domain.body.PostBralaVoThreadDomainBody
import com.quaderel.app.ui.event.bralavo.BralaVoUIModel
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.bralavo.model.BralaVoThreadDomainModel
import com.quaderel.domain.user.UserDomainModel
import common.Optional
import feedwallobserver.EditBralaVoThreadObserver
import feedwallobserver.PostBralaVoThreadObserver
import feedwallusecase.EditBralaVoThreadUseCase
import feedwallusecase.GetBralaVoThreadUseCase
import feedwallusecase.PostBralaVoThreadUseCase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.ByteArrayOutputStream

/**
 * The form that posts a new BralaVo thread or edits an existing one (threadId -1 posts). The ids
 * are set by the screen before anything is loaded.
 */
class BralaVoThreadViewModel(
    @JvmField val postBralaVoThreadUseCase: PostBralaVoThreadUseCase,
    @JvmField val editBralaVoThreadUseCase: EditBralaVoThreadUseCase,
    private val getBralaVoThreadUseCase: GetBralaVoThreadUseCase,
    private val currentUserUseCase: CurrentUserUseCase,
    private val attachmentUploadUseCase: AttachmentUploadUseCase,
    val connectionStatus: BooleanStateLiveData
) : ViewModel() {

    @JvmField
    var eventId = 0

    @JvmField
    var componentId = 0

    /** The channel the thread belongs to. */
    @JvmField
    var channelId = 0

    @JvmField
    var threadId = NEW_THREAD_ID

    /** The screen's name for [channelId]. */
    var bralaVoId: Int
        get() = channelId
        set(value) {
            channelId = value
        }

    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    val loadingLiveData = NetworkErrorLiveData()

    @JvmField
    val networkFailureLiveData = NetworkErrorLiveData()

    val loadingState: LiveData<ScreenState> get() = loadingLiveData

    val networkState: LiveData<ScreenState> get() = networkFailureLiveData

    /** Whether the typed message may be sent: null until the first text arrives. */
    @JvmField
    val isMessageValid = MutableLiveData<Boolean>()

    val validationState: LiveData<Boolean> get() = isMessageValid

    val uiState = MutableLiveData<BralaVoUIModel>()

    val threadData = MutableLiveData<BralaVoThreadDomainModel?>()

    private var message = ""

    /** The uploaded picture that Send names; the form clears it when the picture is removed. */
    var attachment: AttachmentDomainModel? = null

    override fun onCleared() {
        disposables.dispose()
    }

    /** Each text is kept as the message to send; a blank text can't be sent. */
    fun subscribeToTextChanges(textChanges: Observable<String>) {
        disposables.add(textChanges.subscribe { text ->
            message = text
            isMessageValid.postValue(text.isNotBlank())
        })
    }

    /** Loads the signed-in user, shown as the author of the thread. */
    fun loadAll() {
        val observer = object : AbstractLiveDataObserver<Optional<UserDomainModel>>(networkFailureLiveData, loadingLiveData) {
            override fun onResult(t: Optional<UserDomainModel>) {
                t.value?.let { uiState.value = BralaVoUIModel.Loaded(it) }
            }
        }
        currentUserUseCase.observeCurrentUser().subscribe(observer)
        disposables.add(observer)
    }

    /** Loads the thread being edited; its text arrives through [threadData]. */
    fun loadThread() {
        val observer = object : AbstractLiveDataObserver<BralaVoThreadDomainModel>(networkFailureLiveData, loadingLiveData) {
            override fun onResult(t: BralaVoThreadDomainModel) {
                threadData.value = t
            }
        }
        getBralaVoThreadUseCase.execute(GetBralaVoThreadDomainBody(eventId, componentId, channelId, threadId))
            .subscribe(observer)
        disposables.add(observer)
    }

    /** Uploads the picked image; once stored it becomes the thread's attachment. */
    fun addImage(image: Bitmap) {
        val bytes = ByteArrayOutputStream().use { stream ->
            image.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)
            stream.toByteArray()
        }
        val observer = object : AbstractLiveDataObserver<AttachmentDomainModel>(networkFailureLiveData, loadingLiveData) {
            override fun onResult(t: AttachmentDomainModel) {
                attachment = t
                uiState.value = BralaVoUIModel.Attachment(t)
            }
        }
        attachmentUploadUseCase.upload(bytes).subscribe(observer)
        disposables.add(observer)
    }

    /** Sends the message: a new thread when threadId is -1, otherwise the edit of that thread. */
    fun onSendClick() {
        if (isMessageValid.value != true) return
        val attachmentId = attachment?.id
        if (threadId != NEW_THREAD_ID) {
            val observer = EditBralaVoThreadObserver(this, loadingLiveData, networkFailureLiveData)
            editBralaVoThreadUseCase.execute(
                EditBralaVoThreadDomainBody(eventId, componentId, channelId, threadId, attachmentId, message)
            ).subscribe(observer)
            disposables.add(observer)
        } else {
            val observer = PostBralaVoThreadObserver(this, loadingLiveData, networkFailureLiveData)
            postBralaVoThreadUseCase.execute(
                PostBralaVoThreadDomainBody(eventId, componentId, channelId, attachmentId, message)
            ).subscribe(observer)
            disposables.add(observer)
        }
    }

    /** The thread is stored: the screen goes on to the thread. */
    fun onThreadSent() {
        uiState.value = BralaVoUIModel.Navigate
    }

    companion object {
        const val NEW_THREAD_ID = -1
        private const val JPEG_QUALITY = 90
    }

    /** The merged callbacks' name for [uiState]: a thread's author update is posted there. */
    @JvmField
    val threadLiveData: MutableLiveData<BralaVoUIModel> = uiState

    /** The position in the thread list of the thread this screen shows. */
    @JvmField
    var threadPosition = 0

    /** The thread's comments, as the merged Java callbacks load them on pull to refresh. */
    lateinit var repository: events.EventRepository

    /** The thread's comments as last loaded. */
    @JvmField
    val comments = MutableLiveData<List<com.quaderel.data.rest.model.bralavo.BralaVoCommentResponse>>()

    /** Sends a comment on this thread; once stored, the comments are loaded again. */
    fun postComment(message: String) {
        if (message.isBlank()) return
        val body = bralavo.domain.body.PostBralaVoCommentDomainBody(eventId, componentId, channelId, threadId, message)
        disposables.add(repository.toSingle(repository.remoteSource.postComment(body)).subscribe({ loadComments() }, threads.ThreadErrorConsumer(this, 2)))
    }

    /** Loads the first page of the thread's comments into [comments]. */
    fun loadComments() {
        hasOlderComments = true
        val body = bralavo.domain.body.GetBralaVoCommentsDomainBody(eventId, componentId, channelId, threadId)
        disposables.add(repository.toSingle(repository.remoteSource.fetchComments(body))
            .subscribe(threads.ThreadSuccessConsumer(this, 3), threads.ThreadErrorConsumer(this, 2)))
    }

    /** The signed-in user's id: only their own comments offer edit and delete. */
    val currentUserId = MutableLiveData<String>()

    fun loadCurrentUser() {
        val observer = object : AbstractLiveDataObserver<Optional<UserDomainModel>>(networkFailureLiveData, loadingLiveData) {
            override fun onResult(t: Optional<UserDomainModel>) {
                t.value?.let { currentUserId.value = it.id }
            }
        }
        currentUserUseCase.observeCurrentUser().subscribe(observer)
        disposables.add(observer)
    }

    /** Changes the text of one's own comment; once stored, the comments are loaded again. */
    fun editComment(commentId: Int, message: String) {
        if (message.isBlank()) return
        val body = bralavo.domain.body.EditBralaVoCommentDomainBody(eventId, componentId, channelId, threadId, commentId, message)
        disposables.add(repository.toSingle(repository.remoteSource.editComment(body)).subscribe({ loadComments() }, threads.ThreadErrorConsumer(this, 2)))
    }

    /** Deletes one's own comment; once deleted, the comments are loaded again. */
    fun deleteComment(commentId: Int) {
        val body = bralavo.domain.body.DeleteBralaVoCommentDomainBody(eventId, componentId, channelId, threadId, commentId)
        disposables.add(repository.toSingle(repository.remoteSource.deleteComment(body)).subscribe({ loadComments() }, threads.ThreadErrorConsumer(this, 2)))
    }

    /** Whether an older page of comments may follow: the last page came full. */
    private var hasOlderComments = true
    private var loadingOlderComments = false

    /** Appends the page of comments older than the last one shown, unless one is loading or none is left. */
    fun loadOlderComments() {
        val last = comments.value?.lastOrNull() ?: return
        if (!hasOlderComments || loadingOlderComments) return
        loadingOlderComments = true
        val body = bralavo.domain.body.LoadBralaVoCommentsDomainBody(eventId, componentId, channelId, threadId, org.joda.time.DateTime(last.createdAt).millis)
        disposables.add(repository.toSingle(repository.remoteSource.fetchCommentsPage(body)).subscribe({ page ->
            loadingOlderComments = false
            hasOlderComments = page.bralaVoComments.size == events.EventRepository.PAGE_SIZE
            comments.value = comments.value.orEmpty() + page.bralaVoComments
        }, { error ->
            loadingOlderComments = false
            threads.ThreadErrorConsumer(this, 2).accept(error)
        }))
    }

    /** Likes the thread or no longer does; once the server has it, the thread is loaded again with its count. */
    fun updateLikeStatus(isLiked: Boolean) {
        val observer = object : AbstractLiveDataObserver<Boolean>(networkFailureLiveData, loadingLiveData) {
            override fun onResult(t: Boolean) = loadThread()
        }
        getBralaVoThreadUseCase.applySchedulers(getBralaVoThreadUseCase.repository.updateBralaVoThreadLikeStatus(
            bralavo.domain.body.UpdateBralaVoThreadLikeStatusDomainBody(eventId, componentId, channelId, threadId, isLiked)
        )).subscribe(observer)
        disposables.add(observer)
    }
}
