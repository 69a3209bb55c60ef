package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.q_2
import app.network.NetworkErrorLiveData
import credentials.CredentialsValidationUseCase
import email.ChangeEmailUseCase
import ev.a_2
import events.LiveEvent
import validation.PasswordValidationUseCase
import validation.SearchSuggestionPresenter

class LoginViewModel(
        val passwordValidationUseCase: PasswordValidationUseCase,
        val emailValidationUseCase: SearchSuggestionPresenter,
        val credentialsValidationUseCase: CredentialsValidationUseCase,
        val changeEmailUseCase: ChangeEmailUseCase
) : ViewModel() {

    val disposables = a_2()
    /**
     * LoginResponseHandler pushes Proceed here after a successful email change.
     */
    val events = LiveEvent<LoginEvent>()
    /**
     * Separate error streams keep each field's errors apart.
     */
    val emailErrorEvents = NetworkErrorLiveData()
    val passwordErrorEvents = NetworkErrorLiveData()
    val emailValid = q_2<Boolean>()
    val passwordValid = q_2<Boolean>()
    val credentialsValid = q_2<Boolean>()

    /**
     * Runs once, when the owner is finished for good.
     */
    override fun onCleared() {
        disposables.d()
    }
}
