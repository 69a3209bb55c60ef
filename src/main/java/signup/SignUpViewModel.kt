package signup

import androidx.lifecycle.ViewModel
import app.agenda.EventColorsProvider
import checkbox.GdprCheckBoxValidationUseCase
import checkbox.TermsCheckBoxValidationUseCase
import livedata.LiveEvent
import credentials.CredentialsValidationUseCase

class SignUpViewModel(
    val storageRepository: EventColorsProvider,
    private val _credentialsValidationUseCase: CredentialsValidationUseCase,
    private val _termsCheckBoxValidationUseCase: TermsCheckBoxValidationUseCase,
    private val _gdprCheckBoxValidationUseCase: GdprCheckBoxValidationUseCase
) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * This is a separate instance from navigationEvents, so posting to one never reaches observers
     * of the other.
     */
    private val _navigationEvents: LiveEvent<SignUpEvent> = LiveEvent()

    val navigationEvents = LiveEvent<SignUpEvent>()
    val errorEvents = LiveEvent<SignUpEvent>()
    val messageEvents = LiveEvent<SignUpEvent>()

    /**
     * Calls d() on disposables once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
