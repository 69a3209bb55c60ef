package sessionrating

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData

/**
 * Result of sending the session's ratings; once the server has them the screen is told the
 * feedback was sent.
 */
class SendRatingObserver(
    private val viewModel: SessionRatingViewModel,
    loadingLiveData: NetworkErrorLiveData,
    networkLiveData: NetworkErrorLiveData
) : AbstractLiveDataObserver<Boolean>(networkLiveData, loadingLiveData) {

    override fun onResult(t: Boolean) {
        viewModel.onRatingSent(t)
    }
}
