package speakersnetwork

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode

/**
 * All behaviour comes from the base class; this type only binds the speakers loading and error
 * states.
 */
class SpeakersNetworkObserver(
    loadingState: NetworkErrorLiveData,
    errorState: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<Any>(loadingState, errorState, mode)
