/*
 * Leaves the event at index on every result, true or false, and posts nothing to userIdEvents,
 * unlike ConnectivityObserver.
 */
package app.dashboard.event

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData

class ReloadObserver(
    private val viewModel: EventViewModel,
    private val index: Int,
    liveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode,
) : AbstractLiveDataObserver<Boolean>(
    liveData,
    errorLiveData,
    mode
) {

    override fun onResult(t: Boolean) {
        viewModel.leaveEvent(index)
    }
}
