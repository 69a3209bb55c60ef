/*
 * Drives the resend action of the e-mail confirmation screen. A click starts the resend request,
 * and its observer posts ResendSuccess on resendState and sends errors and loading to networkState
 * and progressState. The subscription stays in disposables until the view model is cleared.
 */
package confirmation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.EventColorsProvider
import app.network.NetworkErrorLiveData
import app.registration.EmailConfirmationUseCase
import app.registration.ResendEmailConfirmationDomainBody
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent

class EmailConfirmationViewModel(
    val eventColorsSource: EventColorsProvider,
    @JvmField val emailConfirmationUseCase: EmailConfirmationUseCase
) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()

    val uiState = MutableLiveData<EmailConfirmationUIModel>()
    val resendState = LiveEvent<EmailConfirmationUIModel>()

    /** Errors of the resend request. */
    @JvmField
    val networkState = NetworkErrorLiveData()

    /** Loading of the resend request. */
    @JvmField
    val progressState = NetworkErrorLiveData()

    override fun onCleared() {
        // Disposing ends any resend still in flight, so its observer stops updating the screen.
        disposables.dispose()
    }

    /**
     * Sends the confirmation e-mail to [email] again.
     */
    fun onResendButtonClick(email: String) {
        val observer = ResendEmailObserver(this, networkState, progressState)
        emailConfirmationUseCase.resendEmailConfirmation(ResendEmailConfirmationDomainBody(email))
            .subscribe(observer)
        // The observer is the Disposable that onCleared disposes.
        disposables.add(observer)
    }
}
