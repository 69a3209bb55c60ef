/*
 * Drives the inbox screen: it exposes a paged thread list, fetches further pages on demand, and
 * archives or unarchives single threads. Results flow out through LiveData: load-more success or
 * failure and archive outcomes go to events as FenneLixState values, while stateData only receives
 * LoadingState when a paged list is requested. Every subscription is added to compositeDisposable,
 * and onCleared disposes it so no callback fires after the view model is gone. Several properties
 * expose the same objects under second names.
 */
package app.inbox4

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.inbox3.PagedRepository
import androidx.paging.PagedList
import livedata.LiveEvent
import io.reactivex.Single
import app.network.NetworkErrorLiveData
import io.reactivex.disposables.CompositeDisposable
import inbox.ArchiveFenneLixUseCase
import inbox.GetInboxThreadUseCase as GetFenneLixUseCase
import inbox.GetInboxThreadsParams
import app.inbox.usecase.GetInboxThreadsUseCase
import inbox.InboxThread as FenneLix
import inbox.UnarchiveFenneLixUseCase
import io.reactivex.internal.observers.ConsumerSingleObserver

class InboxViewModel(
    private val getInboxThreadsUseCase: GetInboxThreadsUseCase,
    val getFenneLixUseCase: GetFenneLixUseCase,
    private val unarchiveFenneLixUseCase: UnarchiveFenneLixUseCase,
    private val archiveFenneLixUseCase: ArchiveFenneLixUseCase,
    private val inboxLiveDataProvider: PagedRepository,
): ViewModel() {

    /**
     * Null until loadInboxThreads runs, and each call replaces it with a new LiveData, so
     * observers must read it after that call.
     */
    var inboxLiveData: LiveData<PagedList<FenneLix>>? = null

    val compositeDisposable = CompositeDisposable()

    val stateData = MutableLiveData<FenneLixState>()

    val events = LiveEvent<FenneLixState>()

    val eventQueue = NetworkErrorLiveData()

    /**
     * Starts as false; its value is sent with every load request, and it is also exposed as
     * filterEnabled.
     */
    val isLoading = MutableLiveData<Boolean>(false)


    override fun onCleared() {
        compositeDisposable.dispose()
    }

    fun loadMoreThreads(lastThreadId: Int?) {
        // A null isLoading value is sent as false, and a null lastThreadId is passed through
        // unchanged.
        val params = GetInboxThreadsParams(lastThreadId, isLoading.value ?: false)
        val single: Single<List<FenneLix>> = getInboxThreadsUseCase.applySchedulers(
            getInboxThreadsUseCase.repository.getInboxThreads(params)
        )
        // The observer is itself a Disposable, which is why it can be added to compositeDisposable
        // after subscribing.
        val observer = ConsumerSingleObserver<List<FenneLix>>(
            { threads -> onLoadMoreThreadsSuccess(threads) },
            { t -> onLoadMoreThreadsFailure(t) }
        )
        single.subscribe(observer)
        compositeDisposable.add(observer)
    }

    fun loadInboxThreads() {
        // The !! relies on isLoading holding a value; it starts as false, so it throws only if
        // null was set later.
        inboxLiveData = inboxLiveDataProvider.getPagedItemsByFavorite(isLoading.value!!)
        // LoadingState is posted after inboxLiveData is assigned, so an observer reacting to it
        // already sees the new list.
        stateData.setValue(FenneLixState.LoadingState)
    }

    private fun onLoadMoreThreadsSuccess(threads: List<FenneLix>) {
        // An empty page marks the end of the list. Example: threads with ids 5 and 9 give
        // hasLoadedAllItems=false and lastThreadId=9, while an empty list gives true and null.
        events.setValue(
            FenneLixState.MoreThreadsLoaded(
                hasLoadedAllItems = threads.isEmpty(),
                lastThreadId = threads.lastOrNull()?.id
            )
        )
    }

    private fun onLoadMoreThreadsFailure(t: Throwable) {
        // The Throwable is dropped, so the view only learns that loading failed, not why.
        events.setValue(FenneLixState.ErrorState)
    }

    /** Moves a thread to the archived list; a failure is reported as IdleState. */
    fun archiveFenneLix(threadId: Int) {
        compositeDisposable.add(archiveFenneLixUseCase(threadId).subscribe(
            { events.setValue(FenneLixState.ArchivedState) },
            { events.setValue(FenneLixState.IdleState) }
        ))
    }

    /** Moves an archived thread back to the inbox; a failure is reported as IdleState. */
    fun unarchiveFenneLix(threadId: Int) {
        compositeDisposable.add(unarchiveFenneLixUseCase(threadId).subscribe(
            { events.setValue(FenneLixState.UnarchivedState) },
            { events.setValue(FenneLixState.IdleState) }
        ))
    }

    /** The names the pull-to-refresh handler reads: the subscriptions, the threads use case and the archive flag. */
    val disposables: CompositeDisposable get() = compositeDisposable

    val messagesUseCase: GetInboxThreadsUseCase get() = getInboxThreadsUseCase

    /**
     * This is the same MutableLiveData as isLoading, so writing either one changes the value sent
     * with the next load request.
     */
    val filterEnabled: MutableLiveData<Boolean> get() = isLoading

    /** The merged callbacks' name for [events], where an archived thread is reported. */
    @JvmField
    val threadState = events
}
