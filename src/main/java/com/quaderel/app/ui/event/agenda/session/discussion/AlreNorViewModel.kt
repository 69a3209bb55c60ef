package com.quaderel.app.ui.event.agenda.session.discussion

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import callbacks.ItemsSwitchMapFunction
import com.quaderel.app.model.sort.SortItem
import com.quaderel.sephora.R
import com.quaderel.app.ui.event.agenda.session.discussion.AlreNorUIModel as ConsumableEvent
import discussion.DiscussionPostsConsumer
import discussion.DiscussionPostsStateConsumer
import app.network.NetworkErrorLiveData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import discussion.DiscussionPostState
import discussion.AlreNorPostDomainModel
import app.user.usecase.UserUseCase
import app.data.repository.SessionListRepository
import app.alrenor.LoadAlreNorPostsDomainBody
import app.alrenor.SendAlreNorPostDomainBody
import app.alrenor.UpdateAlreNorPostLikeStatusDomainBody
import app.alrenor.DeleteAgendaSessionQuestionDomainBody
import com.quaderel.domain.user.UserDomainModel
import sessions.ObserveSessionUseCase
import sessions.SessionModel
import usecases.DeleteAgendaSessionQuestionUseCase
import usecases.LoadSessionDiscussionPostsUseCase
import usecases.SendSessionDiscussionPostUseCase
import usecases.UpdateSessionDiscussionPostLikeStatusUseCase
import validation.NotEmptyTextValidationUseCase

/**
 * Backs the session discussion screen. It holds the paged posts list and its sort choice, the
 * post-button enabled state, and the Rx subscriptions that are disposed in onCleared.
 */
class AlreNorViewModel @Inject constructor(
    context: Context,
    val _agendaLiveDataProvider: SessionListRepository,
    private val _getMyProfileUseCase: UserUseCase,
    private val _updateAlreNorPostLikeStatusUseCase: UpdateSessionDiscussionPostLikeStatusUseCase,
    private val _sendAlreNorPostUseCase: SendSessionDiscussionPostUseCase,
    private val _loadAlreNorPostsUseCase: LoadSessionDiscussionPostsUseCase,
    private val _deleteAgendaSessionQuestionUseCase: DeleteAgendaSessionQuestionUseCase,
    private val _notEmptyTextValidationUseCase: NotEmptyTextValidationUseCase,
    private val _observeSessionUseCase: ObserveSessionUseCase
) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * -1 marks an id that has not been set. All three ids are sent in the load request, so they
     * must be assigned before loadPosts is called.
     */
    var eventId: Int = -1
    var agendaId: Int = -1
    var sessionId: Int = -1

    /** The agenda component's id, as the screens name it. */
    var componentId: Int
        get() = agendaId
        set(value) {
            agendaId = value
        }
    /**
     * Idle maps to sort by most recent and Posted to sort by likes. The third SortItem argument is
     * true only for the Posted entry.
     */
    var sortItems: List<SortItem> = listOf(
        DiscussionPostState.Idle,
        DiscussionPostState.Posted
    ).map {
        val sortTitle = when (it) {
            is DiscussionPostState.Idle -> {
                context.getString(R.string.sort_by_most_recent)
            }
            is DiscussionPostState.Posted -> {
                context.getString(R.string.sort_by_likes)
            }
        }
        SortItem(it.id, sortTitle, it is DiscussionPostState.Posted)
    }

    val selectedSortType = MutableLiveData<DiscussionPostState>()

    /**
     * Rebuilt each time selectedSortType emits. Nothing is produced until a sort type has been
     * set.
     */
    val items: LiveData<PagedList<AlreNorPostDomainModel>> =
        Transformations.switchMap(selectedSortType, ItemsSwitchMapFunction(this))
    @JvmField
    val newPostState = MutableLiveData<ConsumableEvent>()
    @JvmField
    val showMessageEvent = NetworkErrorLiveData()
    val showErrorEvent = NetworkErrorLiveData()
    val sessionState = MutableLiveData<SessionModel>()

    val isPostButtonEnabled = MutableLiveData<Boolean>()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The same reset flag goes to both the success consumer and the error/state consumer.
     */
    fun loadPosts(reset: Boolean) {
        disposables.add(
            _loadAlreNorPostsUseCase.loadData(
                LoadAlreNorPostsDomainBody(eventId, agendaId, sessionId)
            )
                .subscribe(DiscussionPostsConsumer(reset, this), DiscussionPostsStateConsumer(reset, this))
        )
    }

    /**
     * Keeps isPostButtonEnabled in step with the validation of the post text. The subscription
     * lasts until the view model is cleared.
     */
    fun observeFields(postObservable: Observable<String>) {
        disposables.add(
            _notEmptyTextValidationUseCase.validate(postObservable.doOnNext { questionText = it }) {
                isPostButtonEnabled.value = it
            }.subscribe()
        )
    }

    /** Observes the stored session; each change goes to sessionState. */
    fun loadSession(eventId: Int, componentId: Int, sessionId: Int) {
        disposables.add(
            _observeSessionUseCase.execute(eventId, componentId, sessionId)
                .subscribe({ sessionState.value = it }, { showMessageEvent.handleError(it) })
        )
    }

    /** Likes or unlikes a post; the list follows the stored posts. */
    fun updatePostLikeStatus(eventId: Int, componentId: Int, sessionId: Int, postId: Int, isLiked: Boolean) {
        disposables.add(
            _updateAlreNorPostLikeStatusUseCase.execute(
                UpdateAlreNorPostLikeStatusDomainBody(eventId, componentId, sessionId, postId, isLiked)
            )
                .subscribe({}, { showMessageEvent.handleError(it) })
        )
    }

    /**
     * Reads the signed-in user once and opens the options of the post; the post can be deleted
     * when its author is that user.
     */
    fun getCurrentUserAndRunOnMainThread(author: UserDomainModel, postId: Int) {
        disposables.add(
            _getMyProfileUseCase.observeUser().firstOrError()
                .subscribe(app.ui.handlers.UserEventConsumer(author, this, postId, 0), { showMessageEvent.handleError(it) })
        )
    }

    /** Deletes the user's own question from the session's discussion. */
    fun deleteQuestion(eventId: Int, componentId: Int, sessionId: Int, postId: Int) {
        disposables.add(
            _deleteAgendaSessionQuestionUseCase.execute(
                DeleteAgendaSessionQuestionDomainBody(eventId, componentId, sessionId, postId)
            )
                .subscribe({ newPostState.value = ConsumableEvent.DeleteSuccess },
                    { newPostState.value = ConsumableEvent.DeleteError })
        )
    }

    /** The question text as last typed; observeFields keeps it. */
    private var questionText: String = ""

    /**
     * Sends the typed question to the session's discussion, under the user's name; once it is
     * stored the add-question screen closes.
     */
    fun postQuestion() {
        disposables.add(
            _sendAlreNorPostUseCase.execute(
                SendAlreNorPostDomainBody(eventId, agendaId, sessionId, questionText, false)
            )
                .subscribe({ newPostState.value = ConsumableEvent.Back }, { showMessageEvent.handleError(it) })
        )
    }

    /** The send-question use case, as the merged click handler reads it. */
    @JvmField
    val sendAlreNorPostUseCase = discussionusecase.SendAlreNorPostUseCase(_sendAlreNorPostUseCase)

    /** Where a sent question's errors go: the add-question screen shows them in a dialog. */
    @JvmField
    val loadingLiveData: NetworkErrorLiveData = showMessageEvent

    /** Where a sent question's loading state goes: the add-question screen's progress overlay. */
    @JvmField
    val errorLiveData: NetworkErrorLiveData = showErrorEvent
}
