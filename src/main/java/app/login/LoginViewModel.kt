/*
 * Holds login screen state: observeCredentials turns typed email and password into per-field
 * validation and the combined credentialsValid flag, while change submits the pair and its handler
 * posts Proceed. Every subscription goes into disposables, which onCleared disposes.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.network.NetworkErrorLiveData
import com.quaderel.app.ui.global.settings.email.EmailValidationObserver
import com.quaderel.app.ui.global.settings.email.PasswordValidationObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import validation.ValidationResult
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
    val events = LiveEvent<LoginEvent>()
    val emailErrorEvents = NetworkErrorLiveData()
    val passwordErrorEvents = NetworkErrorLiveData()
    val emailValid = MutableLiveData<Boolean>()
    val passwordValid = MutableLiveData<Boolean>()
    @JvmField
    val credentialsValid = MutableLiveData<Boolean>()

    /** Sends the new address; LoginResponseHandler turns a success into LoginEvent.Proceed. */
    fun change(email: String, password: String) {
        // emailErrorEvents is passed as the handler's network channel and passwordErrorEvents as
        // its error channel, in constructor order.
        disposables.add(
            changeEmailUseCase.buildUseCaseSingle(email, password)
                .subscribeWith(LoginResponseHandler(this, emailErrorEvents, passwordErrorEvents))
        )
    }

    /**
     * Validates both fields as they are typed: each field's result goes to its observer, and
     * credentialsValid gets whether both are valid.
     */
    fun observeCredentials(password: Observable<String>, email: Observable<String>) {
        // The lambda turns validate's result into Success or Failure for a new
        // PasswordValidationObserver; the Boolean stream validate returns feeds combineLatest
        // below.
        val passwordChecks = passwordValidationUseCase.validate(password.observeOn(AndroidSchedulers.mainThread())) {
            PasswordValidationObserver(this)(
                if (it == ValidationResult.Valid) ValidationResult.Success else ValidationResult.Failure
            )
        }
        // Each email is matched against the pattern on the main thread; the observer gets Matched
        // or Mismatched, and the stream carries true only on a match, so an address failing the
        // pattern emits false.
        val emailChecks = email.observeOn(AndroidSchedulers.mainThread()).map {
            val result = if (emailValidationUseCase.pattern.matcher(it).matches()) ValidationResult.Matched
            else ValidationResult.Mismatched
            EmailValidationObserver(this)(result)
            result == ValidationResult.Matched
        }
        // combineLatest emits only after both fields have emitted once, then on every change, so
        // credentialsValid stays unset until both are typed.
        disposables.add(
            Observable.combineLatest(passwordChecks, emailChecks, BiFunction<Boolean, Boolean, Boolean> { first, second ->
                first && second
            }).subscribe { credentialsValid.value = it }
        )
    }

    /**
     * Stops pending change requests and the validation streams when the ViewModel ends.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
