package bralavo

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.ui.event.bralavo.BralaVoUIModel

/**
 * The feed wall's load of its component's data: once it is stored, the channels load; on a pull to
 * refresh ([isRefresh]) the first page of threads loads again and the refresh is confirmed.
 */
class BralaVoLoadObserver(
    private val viewModel: BralaVoViewModel,
    private val isRefresh: Boolean,
    loadingLiveData: NetworkErrorLiveData,
    networkFailureLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<Boolean>(networkFailureLiveData, loadingLiveData, mode) {

    override fun onResult(t: Boolean) {
        viewModel.loadChannels()
        if (isRefresh) {
            viewModel.fetchThreads(null)
            viewModel.fragmentStateEvents.value = BralaVoUIModel.Refreshed
        }
    }

    override fun onFailure(error: Throwable) {
        viewModel.fragmentStateEvents.value = BralaVoUIModel.Error
    }
}
