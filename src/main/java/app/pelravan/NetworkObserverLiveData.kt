/*
 * Wraps two NetworkErrorLiveData holders and a mode in an AbstractLiveDataObserver of Any, handing
 * errorLiveData on as its loading-screen target.
 */
package app.pelravan

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData

internal class NetworkObserverLiveData(
    networkLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<Any>(
    networkLiveData = networkLiveData,
    loadingScreenLiveData = errorLiveData,
    _mode = mode
)
