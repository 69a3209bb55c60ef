/*
 * Relays validation states into viewModel.uiStateLiveData unchanged and wraps a failure in
 * UpdateError, on the same stream the other observers here write to.
 */
package app.editprofile

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode

class ValidationUiStateObserver(
    private val viewModel: EditProfileViewModel,
    networkLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<EditProfileUiState>(networkLiveData, errorLiveData, mode) {

    /**
     * In LiveData, setValue works only on the main thread, so these callbacks must run there.
     */
    override fun onFailure(error: Throwable) {
        viewModel.uiStateLiveData.setValue(EditProfileUiState.UpdateError(error))
    }

    override fun onResult(uiModel: EditProfileUiState) {
        viewModel.uiStateLiveData.setValue(uiModel)
    }
}
