/*
 * Passes the loading state, error state and mode unchanged to AbstractLiveDataObserver, adding
 * nothing of its own; its value type is Any.
 */
package app.partners

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode

class PartnersNetworkObserver(
    loadingState: NetworkErrorLiveData,
    errorState: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<Any>(loadingState, errorState, mode)
