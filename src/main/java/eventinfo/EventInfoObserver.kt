package eventinfo

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode

/**
 * Result of leaving the event as a signed-in user: true marks the event as left in the view model.
 */
class EventInfoObserver(
    private val viewModel: EventInfoViewModel,
    private val eventId: Int,
    loadingLiveData: NetworkErrorLiveData,
    networkLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<Boolean>(networkLiveData, loadingLiveData, mode) {

    override fun onResult(t: Boolean) {
        if (t) viewModel.onEventLeft(eventId)
    }
}
