package app.network

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Subscribes with an [AbstractLiveDataObserver]: loading goes to loadingLiveData, errors to
 * networkLiveData (filtered by mode), the result to onSuccess. The subscription is added to
 * disposables, so clearing them drops a pending result.
 */
fun <T> Single<T>.addNetworkObserver(
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode,
    disposables: CompositeDisposable,
    onSuccess: (T) -> Unit
) {
    val observer = object : AbstractLiveDataObserver<T>(networkLiveData, loadingLiveData, mode) {
        override fun onResult(t: T) = onSuccess(t)
    }
    subscribe(observer)
    disposables.add(observer)
}
