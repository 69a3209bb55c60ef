/*
 * Drives the friends screen: a paged list of people the user may know, cursor pages of friends,
 * and a pull-to-refresh sync. Each load subscribes an observer and adds it to one
 * CompositeDisposable that onCleared disposes. Friend pages report on state and the refresh
 * reports on refreshState, so the screen can tell the two apart.
 */
package app.friends3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import app.user.paging.PagedUsersDomainModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.daltemex.DalteMexDataSource
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.disposables.CompositeDisposable
import friends.FriendsDataUseCase
import friends.MyFriendsSyncUseCase
import friends.RestDomainUseCase
import javax.inject.Inject
import partner.repository.PartnerRepository

class FriendsViewModel @Inject constructor(
    private val _getDalteMexUseCase: RestDomainUseCase,
    private val _getMyFriendsUseCase: FriendsDataUseCase,
    private val _updateMyFriendsUseCase: MyFriendsSyncUseCase,
    friendsLiveDataProvider: PartnerRepository
) : ViewModel() {

    /**
     * Once onCleared has disposed this container, add() disposes any observer handed to it at
     * once.
     */
    private val disposables = CompositeDisposable()
    val state = MutableLiveData<FriendsUiState>()
    val refreshState = MutableLiveData<FriendsUiState>()
    /**
     * Read once, when the ViewModel is built.
     */
    val friendsLiveData = friendsLiveDataProvider.getPagedPartners()

    val networkStatus = NetworkErrorLiveData()
    val fullRefreshTrigger = NetworkErrorLiveData()
    val partialRefreshTrigger = NetworkErrorLiveData()

    /**
     * Wraps the LiveData of pages itself, and holds null until setupDalteMexLiveData runs; each
     * run replaces it.
     */
    val userLiveData = MutableLiveData<LiveData<PagedList<UserDomainModel?>>?>()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Pages the people the user may know into userLiveData, 25 per request; a failed page
     * publishes Error on state.
     */
    fun setupDalteMexLiveData() {
        val factory = object : DataSource.Factory<String, UserDomainModel?>() {
            // create() builds a fresh DalteMexDataSource each time the list is invalidated, and
            // every one shares this ViewModel's disposables.
            @Suppress("UNCHECKED_CAST")
            override fun create() = DalteMexDataSource(_getDalteMexUseCase, disposables) {
                // postValue may be called from any thread, unlike the value setter used elsewhere
                // here.
                state.postValue(FriendsUiState.Error)
            } as DataSource<String, UserDomainModel?>
        }
        userLiveData.value = LivePagedListBuilder(factory, 25).build()
    }

    // A null id loads the first page, otherwise the page after that friend
    fun loadFriends(lastFriendId: String?) {
        val singleObservable = _getMyFriendsUseCase.execute(_getMyFriendsUseCase.friendsRepository.getFriends(40, lastFriendId))
        // The first page reports through fullRefreshTrigger in NetworkObserverMode.ALL, and later
        // pages report through partialRefreshTrigger in WITHOUT_OFFLINE; both publish the same
        // states.
        val observer = if(lastFriendId == null) {
            object : AbstractLiveDataObserver<PagedUsersDomainModel>(
                networkStatus,
                fullRefreshTrigger,
                NetworkObserverMode.ALL
            ) {
                override fun onResult(response: PagedUsersDomainModel) {
                    publishLoaded(response)
                }

                override fun onFailure(error: Throwable) {
                    // Setting value needs the main thread, so the use case must deliver results
                    // there.
                    state.value = FriendsUiState.Error
                }
            }.also(singleObservable::subscribe)
        } else {
            object : AbstractLiveDataObserver<PagedUsersDomainModel>(
                networkStatus,
                partialRefreshTrigger,
                NetworkObserverMode.WITHOUT_OFFLINE
            ) {
                override fun onResult(response: PagedUsersDomainModel) {
                    publishLoaded(response)
                }

                override fun onFailure(error: Throwable) {
                    state.value = FriendsUiState.Error
                }
            }.also(singleObservable::subscribe)
        }
        // The observer is kept in disposables, which onCleared reaches through dispose().
        disposables.add(observer)
    }

    /**
     * Pull to refresh: syncs the friends changed since the last sync and publishes RefreshSuccess
     * on refreshState, or Error when the sync fails.
     */
    fun loadFriendsForRefresh() {
        // ConsumerSingleObserver is both the Single's observer and a Disposable, so one object is
        // subscribed and then tracked for onCleared.
        val observer = io.reactivex.internal.observers.ConsumerSingleObserver<PagedUsersDomainModel>(
            { response ->
                refreshState.value = FriendsUiState.RefreshSuccess(
                    FriendsUiState.MoreFriendsLoaded(!response.hasMoreItems, response.users.lastOrNull()?.id)
                )
            },
            { refreshState.value = FriendsUiState.Error }
        )
        _updateMyFriendsUseCase.fetchMyFriends().subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Example: hasMoreItems true with users ending in id "u40" gives MoreFriendsLoaded(false,
     * "u40"), and "u40" is the cursor to pass back to loadFriends; an empty users list gives a
     * null id, which loadFriends treats as a first-page request.
     */
    private fun publishLoaded(response: PagedUsersDomainModel) {
        state.value = FriendsUiState.MoreFriendsLoaded(
            hasLoadedAllItems = !response.hasMoreItems,
            lastFriendId = response.users.lastOrNull()?.id
        )
    }

    /** The friends sync, as the merged Java refresh callback runs it. */
    @JvmField
    val updateMyFriendsUseCase: MyFriendsSyncUseCase = _updateMyFriendsUseCase

    /** The subscriptions that onCleared disposes, for the merged Java refresh callback. */
    fun getDisposables(): CompositeDisposable = disposables
}
