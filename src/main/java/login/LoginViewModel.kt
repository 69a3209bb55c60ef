package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.EventColorsProvider
import com.quaderel.domain.event.model.EventColorsDomainModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import password.PasswordValidationUseCase
import validation.SearchSuggestionPresenter

/**
 * Validates the login form: the typed e-mail and password each, and whether both are valid so the
 * login may be sent. The login itself runs in AuthorizeViewModel.
 */
class LoginViewModel(
    colorsRepository: EventColorsProvider,
    private val emailValidator: SearchSuggestionPresenter
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** The current event, read for its colours. */
    val currentEvent = CurrentEvent(colorsRepository)

    val fragmentState = MutableLiveData<LoginUIModel>()
    val networkState = MutableLiveData<LoginUIModel>()
    val loginState = MutableLiveData<LoginUIModel>()

    /** Validates both fields as they are typed; each field posts its own result to fragmentState. */
    fun observeLoginCredentials(email: Observable<String>, password: Observable<String>) {
        disposables.clear()
        val emailValid = email.map { emailValidator.pattern.matcher(it).matches() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                fragmentState.value = if (it) LoginUIModel.ValidEmail else LoginUIModel.InvalidEmail
            }
        val passwordValid = password.map { it.length >= PasswordValidationUseCase.MIN_LENGTH }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                fragmentState.value = if (it) LoginUIModel.ValidPassword else LoginUIModel.InvalidPassword
            }
        disposables.add(
            Observable.combineLatest(
                emailValid,
                passwordValid,
                BiFunction<Boolean, Boolean, Boolean> { first, second -> first && second }
            ).subscribe {
                loginState.value = if (it) LoginUIModel.ValidCredentials else LoginUIModel.InvalidCredentials
            }
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class CurrentEvent(private val colorsRepository: EventColorsProvider) {
        fun value(): EventColorsDomainModel? = colorsRepository.getEventColors()
    }
}
