package feedwallobserver

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel

/**
 * Result of a posted thread: on success the view model leaves the form for the thread list;
 * loading and errors go to the two live data.
 */
class PostBralaVoThreadObserver(
    private val viewModel: BralaVoThreadViewModel,
    loadingLiveData: NetworkErrorLiveData,
    networkFailureLiveData: NetworkErrorLiveData
) : AbstractLiveDataObserver<Boolean>(networkFailureLiveData, loadingLiveData) {

    override fun onResult(t: Boolean) {
        viewModel.onThreadSent()
    }
}
