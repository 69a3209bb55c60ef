package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.network.NetworkErrorLiveData
import credentials.CredentialsValidationUseCase
import email.ChangeEmailUseCase
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import password.PasswordValidationUseCase
import validation.SearchSuggestionPresenter

class LoginViewModel(
        val passwordValidationUseCase: PasswordValidationUseCase,
        val emailValidationUseCase: SearchSuggestionPresenter,
        val credentialsValidationUseCase: CredentialsValidationUseCase,
        val changeEmailUseCase: ChangeEmailUseCase
) : ViewModel() {

    val disposables = CompositeDisposable()
    /**
     * LoginResponseHandler pushes Proceed here after a successful email change.
     */
    val events = LiveEvent<LoginEvent>()
    /**
     * Separate error streams keep each field's errors apart.
     */
    val emailErrorEvents = NetworkErrorLiveData()
    val passwordErrorEvents = NetworkErrorLiveData()
    val emailValid = MutableLiveData<Boolean>()
    val passwordValid = MutableLiveData<Boolean>()
    val credentialsValid = MutableLiveData<Boolean>()

    /**
     * Runs once, when the owner is finished for good.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
