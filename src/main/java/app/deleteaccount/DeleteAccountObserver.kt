/*
 * Turns a delete-account response into a DeletedState event on the view model; error and network
 * routing stays in the base observer.
 */
package app.deleteaccount

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode

class DeleteAccountObserver(
    private val viewModel: DeleteAccountViewModel,
    networkLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<Any>(networkLiveData, errorLiveData, mode) {

    override fun onResult(response: Any) {
        // Throws ClassCastException unless the response is a Boolean; true or false, DeletedState
        // follows.
        val result = response as Boolean
        viewModel.deleteAccountState.value = DeleteAccountState.DeletedState
    }

}
