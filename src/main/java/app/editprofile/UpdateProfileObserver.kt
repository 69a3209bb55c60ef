/*
 * Turns the outcome of a profile update into a state on viewModel.uiStateLiveData: a failure
 * becomes UpdateError, and any result becomes ProfileUpdated.
 */
package app.editprofile

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode

class UpdateProfileObserver(
    private val viewModel: EditProfileViewModel,
    networkLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<Boolean>(networkLiveData, errorLiveData, mode) {

    override fun onFailure(error: Throwable) {
        viewModel.uiStateLiveData.setValue(EditProfileUiState.UpdateError(error))
    }

    /**
     * The Boolean is not read, so false also posts ProfileUpdated.
     */
    override fun onResult(result: Boolean) {
        viewModel.uiStateLiveData.setValue(EditProfileUiState.ProfileUpdated)
    }
}
