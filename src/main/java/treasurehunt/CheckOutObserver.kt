/*
 * Reports TreasureHuntViewModel.checkOut's request, kept as checkOutDisposable; success is posted
 * as CheckOutUserSuccess on checkInResult, the same stream check-ins use.
 */
package treasurehunt

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.domain.user.UserDomainModel

class CheckOutObserver(
    private val viewModel: TreasureHuntViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingScreenLiveData: NetworkErrorLiveData
) : AbstractLiveDataObserver<UserDomainModel>(networkLiveData, loadingScreenLiveData) {
    override fun onResult(response: UserDomainModel) {
        viewModel.checkInResult.postValue(TreasureHuntState.CheckOutUserSuccess(response))
    }
}
