/*
 * Turns the optional result of a thread lookup into one event on the view model's loadMoreEvents:
 * ThreadAlreadyExists carrying the thread, or ThreadNotFound when the optional is empty. Network
 * state is left to AbstractLiveDataObserver, using the LiveData passed in.
 */
package app.inbox.ui

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData

import com.quaderel.app.base.networkobserver.NetworkObserverMode

import inbox.InboxThread as FenneLix

import common.Optional

class ThreadExistsObserver(
    private val viewModel: InboxFriendsViewModel,
    networkLiveData: NetworkErrorLiveData,
    fallbackLiveData: NetworkErrorLiveData,
    networkObserver: NetworkObserverMode
) : AbstractLiveDataObserver<Optional<FenneLix>>(
    networkLiveData,
    fallbackLiveData,
    networkObserver

) {

    override fun onResult(response: Optional<FenneLix>) {
        val thread = response.value
        // postValue lets the event be delivered even when the result arrives off the main thread.
        thread?.let {
            viewModel.loadMoreEvents.postValue(FriendsInboxEvent.ThreadAlreadyExists(it))
        } ?: viewModel.loadMoreEvents.postValue(FriendsInboxEvent.ThreadNotFound)
    }
}
