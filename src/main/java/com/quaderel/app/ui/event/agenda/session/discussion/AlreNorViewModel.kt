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

    private val disposables = CompositeDisposable()

    /**
     * -1 marks an id that has not been set. All three ids are sent in the load request, so they
     * must be assigned before loadPosts is called.
     */
    var eventId: Int = -1
    var agendaId: Int = -1
    var sessionId: Int = -1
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
    val newPostState = MutableLiveData<ConsumableEvent>()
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
            _notEmptyTextValidationUseCase.validate(postObservable) {
                isPostButtonEnabled.value = it
            }.subscribe()
        )
    }

}
