/*
 * Receives the Boolean result of the change-password call and, whatever its value, sets
 * Event.Dismiss on the view model's events; both LiveData arguments go straight to
 * AbstractLiveDataObserver.
 */
package app.changepassword

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData

class ChangePasswordObserver(
    val viewModel: ChangePasswordViewModel,
    networkCallLiveData: NetworkErrorLiveData,
    networkErrorLiveData: NetworkErrorLiveData
) : AbstractLiveDataObserver<Boolean>(networkCallLiveData, networkErrorLiveData) {

    override fun onResult(result: Boolean) {
        viewModel.events.setValue(Event.Dismiss)
    }

}
