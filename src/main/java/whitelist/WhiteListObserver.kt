package whitelist

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData

/**
 * Reports the outcome of a whitelist request: success fires the view model's requestSent, a
 * failure goes to the network live data.
 */
class WhiteListObserver(
    private val viewModel: WhiteListViewModel,
    loadingLiveData: NetworkErrorLiveData,
    networkFailureLiveData: NetworkErrorLiveData
) : AbstractLiveDataObserver<Boolean>(networkFailureLiveData, loadingLiveData) {

    override fun onResult(value: Boolean) {
        viewModel.requestSent.postValue(value)
    }
}
