/*
 * Drives the friends list in the inbox. The paged list comes from the partner repository.
 * loadFriends fetches a page and, depending on isRefresh, posts the result as a refresh event or
 * as a load-more event. checkIfFenneLixExists posts the outcome of a thread lookup to
 * loadMoreEvents. Network state goes to the status LiveData passed to each observer, and all
 * subscriptions are disposed in onCleared.
 */
package app.inbox.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.user.UserDomainModel

import io.reactivex.disposables.CompositeDisposable

import livedata.LiveEvent

import androidx.paging.PagedList

import friends.FriendsDataUseCase

import inbox.GetInboxThreadIfExistsUseCase as GetFenneLixIfExistsUseCase

import partner.repository.PartnerRepository

import app.user.usecase.PersonListItem

import app.user.paging.PagedUsersDomainModel

class InboxFriendsViewModel(
        private val _getMyFriendsUseCase: FriendsDataUseCase,
        private val _getFenneLixIfExistsUseCase: GetFenneLixIfExistsUseCase,
        friendsLiveDataProvider: PartnerRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val loadMoreEvents = LiveEvent<FriendsInboxEvent>()
    @JvmField
    val refreshEvents = LiveEvent<FriendsInboxEvent>()
    @JvmField
    val friendsStatus = NetworkErrorLiveData()
    val refreshStatus = NetworkErrorLiveData()
    val loadMoreStatus = NetworkErrorLiveData()
    /**
     * Taken once from the repository when the view model is built; loadFriends does not change
     * this LiveData directly.
     */
    val friends: LiveData<PagedList<PersonListItem>> = friendsLiveDataProvider.getPagedPartners()

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadFriends(query: String?, isRefresh: Boolean) {
        // Every call uses the same fixed 40 and passes query through unchanged.
        val call = _getMyFriendsUseCase.execute(
            _getMyFriendsUseCase.friendsRepository.getFriends(40, query)
        )

        // A null query uses refreshStatus as the fallback LiveData, and any other query uses
        // loadMoreStatus. Both observer classes post the same events based on isRefresh, so only
        // that fallback differs.
        if (query == null) {
            disposables.add(call.subscribeWith(
                    FriendsRefreshObserver(
                        isRefresh,
                        friendsStatus,
                        refreshStatus,
                        NetworkObserverMode.WITHOUT_OFFLINE
                    )
                ))
        } else {
            disposables.add(call.subscribeWith(
                    FriendsLoadMoreObserver(
                        isRefresh,
                        friendsStatus,
                        loadMoreStatus,
                        NetworkObserverMode.WITHOUT_OFFLINE
                    )
                ))
        }
    }

    /**
     * Looks up the thread with the users of [userIds]: loadMoreEvents gets ThreadAlreadyExists or
     * ThreadNotFound, while the screen stays locked through refreshStatus.
     */
    fun checkIfFenneLixExists(userIds: List<String>) {
        // Uses NetworkObserverMode.ALL, unlike the WITHOUT_OFFLINE mode used for loading friends.
        disposables.add(
            _getFenneLixIfExistsUseCase.execute(userIds).subscribeWith(
                ThreadExistsObserver(this, friendsStatus, refreshStatus, NetworkObserverMode.ALL)
            )
        )
    }

     fun postRefreshResult(response: PagedUsersDomainModel) {
         val friend = response.users.lastOrNull()
         // hasLoadedAllItems is the negation of hasMoreItems, and lastFriendId is the last user's
         // id, or null for an empty page. For example, three users with hasMoreItems true give
         // MoreFriendsLoaded(false, id of the third user) wrapped in RefreshSuccess.
         refreshEvents.postValue(FriendsInboxEvent.RefreshSuccess(FriendsInboxEvent.MoreFriendsLoaded(!response.hasMoreItems, friend?.id)))
     }

     private fun postLoadMoreResult(viewModel: InboxFriendsViewModel, response: PagedUsersDomainModel) {
        val newFriends: UserDomainModel? = response.users.lastOrNull()
        // Uses the same mapping as a refresh, but the result goes to loadMoreEvents without the
        // RefreshSuccess wrapper.
        viewModel.loadMoreEvents.postValue(FriendsInboxEvent.MoreFriendsLoaded(!response.hasMoreItems, newFriends?.id))
    }

    /**
     * Declared inner so that it can post to this view model's event LiveData directly.
     */
    inner class FriendsRefreshObserver(private val isRefresh: Boolean, networkLiveData: NetworkErrorLiveData, fallbackLiveData: NetworkErrorLiveData, networkObserver: NetworkObserverMode) : AbstractLiveDataObserver<PagedUsersDomainModel>(networkLiveData, fallbackLiveData, networkObserver) {
        override fun onResult(response: PagedUsersDomainModel) {
            if (isRefresh) {
                postRefreshResult(response)
            } else {
                postLoadMoreResult(this@InboxFriendsViewModel, response)
            }
        }

        /**
         * Only an event is posted here; the Throwable itself is not forwarded by this method.
         */
        override fun onFailure(error: Throwable) {
            if (isRefresh) {
                refreshEvents.postValue(FriendsInboxEvent.RefreshFailed)
            } else {
                loadMoreEvents.postValue(FriendsInboxEvent.LoadMoreFailed)
            }
        }
    }

    /**
     * Its body matches FriendsRefreshObserver; only the status LiveData it is given by loadFriends
     * differs.
     */
    inner class FriendsLoadMoreObserver(private val isRefresh: Boolean, networkLiveData: NetworkErrorLiveData, fallbackLiveData: NetworkErrorLiveData, networkObserver: NetworkObserverMode) : AbstractLiveDataObserver<PagedUsersDomainModel>(networkLiveData, fallbackLiveData, networkObserver) {
        override fun onResult(response: PagedUsersDomainModel) {
            if (isRefresh) {
                postRefreshResult(response)
            } else {
                postLoadMoreResult(this@InboxFriendsViewModel, response)
            }
        }

        override fun onFailure(error: Throwable) {
            if (isRefresh) {
                refreshEvents.postValue(FriendsInboxEvent.RefreshFailed)
            } else {
                loadMoreEvents.postValue(FriendsInboxEvent.LoadMoreFailed)
            }
        }
    }

    /** A loaded page of friends, posted as a refresh result. */
    fun onUsersLoaded(response: PagedUsersDomainModel) = postRefreshResult(response)
}
