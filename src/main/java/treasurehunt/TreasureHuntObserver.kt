/*
 * Maps the reply to a scanned treasure code, sent by TreasureHuntViewModel.findTreasure, onto the
 * view model's state; the observer is kept as qrDisposable, so the next scan disposes it first.
 */
package treasurehunt

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel

class TreasureHuntObserver(
    private val viewModel: TreasureHuntViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingScreenLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
): AbstractLiveDataObserver<TreasureHuntTreasureDomainModel>(networkLiveData, loadingScreenLiveData, mode) {

    /**
     * Any returned treasure counts as found; none of its fields are read.
     */
    override fun onResult(response: TreasureHuntTreasureDomainModel) {
        viewModel.state.postValue(TreasureHuntState.TreasureFound)
    }

    /**
     * A RequestException shows its first error message, or a null message when it carries no
     * errors.
     */
    override fun onFailure(error: Throwable) {
        when(error){
            is RestApiException.RequestException -> viewModel.state.postValue(TreasureHuntState.TreasureHuntQrCodeError(error.errors.firstOrNull()?.message))
            is RestApiException.NotFoundException -> viewModel.state.postValue(TreasureHuntState.TreasureNotFound)
            else -> viewModel.checkInError.handleError(error)
        }
    }
}
