/*
 * Relays states into viewModel.uiStateLiveData: a result passes through unchanged, and a failure
 * is wrapped in UpdateError.
 */
package app.editprofile

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode

class UiStateObserver(
    private val viewModel: EditProfileViewModel,
    networkLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<EditProfileUiState>(networkLiveData, errorLiveData, mode) {

    /**
     * Uses setValue, so, as LiveData requires, these callbacks must arrive on the main thread.
     */
    override fun onFailure(error: Throwable) {
        viewModel.uiStateLiveData.setValue(EditProfileUiState.UpdateError(error))
    }

    override fun onResult(uiModel: EditProfileUiState) {
        viewModel.uiStateLiveData.setValue(uiModel)
    }
}
