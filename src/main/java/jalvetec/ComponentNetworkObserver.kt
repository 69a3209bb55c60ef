package jalvetec

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import content.ContentState

/**
 * Observes the first load of a component's content: loading and errors go to the two LiveData, and
 * the view model's state turns Idle once the load has ended either way.
 */
class ComponentNetworkObserver(
    private val viewModel: content.ContentViewModel,
    networkLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<Any>(
    networkLiveData = networkLiveData,
    loadingScreenLiveData = errorLiveData,
    _mode = mode
) {
    override fun onResult(t: Any) {
        viewModel.state.value = ContentState.Idle
    }

    override fun onFailure(error: Throwable) {
        viewModel.state.value = ContentState.Idle
    }
}
