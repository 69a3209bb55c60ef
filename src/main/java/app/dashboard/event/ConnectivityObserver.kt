/*
 * Reacts to a Boolean network result for the event at index: true leaves that event and then sets
 * Dismissed on the view model's userIdEvents, while false only sets Offline.
 */
package app.dashboard.event

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData

class ConnectivityObserver(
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
        if (t) {
            viewModel.leaveEvent(index)
            viewModel.userIdEvents.setValue(MainEvent.Dismissed)
        } else {
            // False never calls leaveEvent, so index is left untouched.
            viewModel.userIdEvents.setValue(MainEvent.Offline)
        }
    }
}
