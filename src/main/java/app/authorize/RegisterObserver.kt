/*
 * Observes the register-then-load-data chain. Success goes to the view model's onLoginSuccess.
 * Failure goes to handleLoginError with a Registration source built from the stored form fields,
 * so a GDPR or email-confirmation state can reuse them.
 */
package app.authorize

import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType

class RegisterObserver(
    private val viewModel: AuthorizeViewModel,
    private val email: String,
    private val password: String,
    private val firstName: String,
    private val lastName: String,
    private val countryId: Int?,
    networkErrorLiveData: NetworkErrorLiveData,
    networkLoadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : AbstractLiveDataObserver<Boolean>(networkErrorLiveData, networkLoadingLiveData, mode) {

    override fun onResult(value: Boolean) = viewModel.onLoginSuccess()
    /**
     * countryId is whatever the caller passes; register passes its eventId.
     */
    override fun onFailure(exception: Throwable) = viewModel.handleLoginError(exception, GdprSourceType.Registration(email, password, firstName, lastName, countryId))
}
