/*
 * Holds the change-password screen's four use cases and the LiveData the screen reads: a LiveEvent
 * for one-shot events, two NetworkErrorLiveData and four Boolean states. The view model runs no
 * logic of its own. ChangePasswordObserver writes Event.Dismiss into events, and Rx subscriptions
 * added to disposables end when the view model is cleared.
 */
package app.changepassword

import account.ChangePasswordUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.network.NetworkErrorLiveData
import credentials.CredentialsValidationUseCase
import io.reactivex.disposables.CompositeDisposable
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
     * Released together in onCleared through dispose().
     */
    val disposables = CompositeDisposable()

    val events: LiveEvent<Event> = LiveEvent<Event>()
    val loading: NetworkErrorLiveData = NetworkErrorLiveData()
    val dismissSignal: NetworkErrorLiveData = NetworkErrorLiveData()

    val passwordValidState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val passwordsEqualState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val credentialsValidState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val changePasswordState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /** The names under which ChangePasswordFragment reads the two validation use cases. */
    val passwordValidator: PasswordValidationUseCase get() = passwordValidationUseCase
    val validationMerger: CredentialsValidationUseCase get() = credentialsValidationUseCase

    /**
     * Public override of ViewModel's protected onCleared; after dispose(), any Disposable later
     * added to disposables is disposed at once.
     */
    public override fun onCleared() {
        disposables.dispose()
    }
}
