package confirmation

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData

/**
 * Reports a sent confirmation e-mail to the screen; errors and loading go to the given live data.
 */
class ResendEmailObserver(
    private val viewModel: EmailConfirmationViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingScreenLiveData: NetworkErrorLiveData
) : AbstractLiveDataObserver<Boolean>(networkLiveData, loadingScreenLiveData) {

    override fun onResult(response: Boolean) {
        viewModel.resendState.value = EmailConfirmationUIModel.ResendSuccess
    }
}
