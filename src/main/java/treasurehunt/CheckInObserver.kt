/*
 * Reports the entrance check-in started by TreasureHuntViewModel.checkIn: the observer is kept as
 * checkInDisposable, and the server's user reply becomes CheckInUserSuccess on checkInResult.
 */
package treasurehunt

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.domain.user.UserDomainModel

class CheckInObserver(
    private val viewModel: TreasureHuntViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingScreenLiveData: NetworkErrorLiveData
) : AbstractLiveDataObserver<UserDomainModel>(networkLiveData, loadingScreenLiveData) {
    override fun onResult(response: UserDomainModel) {
        viewModel.checkInResult.postValue(TreasureHuntState.CheckInUserSuccess(response))
    }
}
