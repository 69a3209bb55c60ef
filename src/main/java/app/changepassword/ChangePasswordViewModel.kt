package app.changepassword

import account.ChangePasswordUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.q_2
import app.network.NetworkErrorLiveData
import credentials.CredentialsValidationUseCase
import ev.a_2
import livedata.LiveEvent
import password.PasswordValidationUseCase
import password.PasswordsEqualityUseCase

class ChangePasswordViewModel(
    val passwordValidationUseCase: PasswordValidationUseCase,
    val passwordsEqualityUseCase: PasswordsEqualityUseCase,
    val credentialsValidationUseCase: CredentialsValidationUseCase,
    val changePasswordUseCase: ChangePasswordUseCase
) : ViewModel() {

    /**
     * Released together in onCleared through d().
     */
    val disposables = a_2()

    /**
     * events carries one-off signals such as Dismiss, separate from the state holders below.
     */
    val events: LiveEvent<Event> = LiveEvent<Event>()
    val loading: NetworkErrorLiveData = NetworkErrorLiveData()
    val dismissSignal: NetworkErrorLiveData = NetworkErrorLiveData()

    val passwordValidState: q_2<Boolean> = q_2<Boolean>()
    val passwordsEqualState: q_2<Boolean> = q_2<Boolean>()
    val credentialsValidState: q_2<Boolean> = q_2<Boolean>()
    val changePasswordState: q_2<Boolean> = q_2<Boolean>()

    /**
     * Runs when the ViewModel is finished, so nothing held in disposables outlives the screen.
     */
    public override fun onCleared() {
        disposables.d()
    }
}
