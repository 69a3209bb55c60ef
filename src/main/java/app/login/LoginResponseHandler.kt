/*
 * Observes the change-email result and emits LoginEvent.Proceed through the view model's events
 * only on Success; any other result emits nothing here.
 */
package app.login

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import email.ChangeEmailResult

class LoginResponseHandler(
        val viewModel: LoginViewModel,
        networkLiveData: NetworkErrorLiveData,
        errorLiveData: NetworkErrorLiveData
) : AbstractLiveDataObserver<ChangeEmailResult>(networkLiveData, errorLiveData) {

    override fun onResult(response: ChangeEmailResult) {
        if (response == ChangeEmailResult.Success) {
            viewModel.events.setValue(LoginEvent.Proceed)
        }
    }
}
