/*
 * Posts the user a check-in request returns as CheckInUserSuccess on checkInResult, passing both
 * NetworkErrorLiveData to the base observer.
 */
package treasurehunt

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.domain.user.UserDomainModel

class CheckInRetryObserver(
    private val viewModel: TreasureHuntViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingScreenLiveData: NetworkErrorLiveData
) : AbstractLiveDataObserver<UserDomainModel>(networkLiveData, loadingScreenLiveData) {
    /**
     * checkInResult is a LiveEvent that clearCheckInResult empties once the result is handled.
     */
    override fun onResult(response: UserDomainModel) {
        viewModel.checkInResult.postValue(TreasureHuntState.CheckInUserSuccess(response))
    }
}
