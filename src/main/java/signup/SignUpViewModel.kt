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
     * Follows the terms and GDPR checkboxes: while both are ticked the register button is enabled
     * (ShowError, the one event the screen enables it on), otherwise the screen is sent back to the
     * terms (ShowTerms), which disables it.
     */
    fun observeGDPRCredentials(terms: io.reactivex.Observable<Boolean>, gdpr: io.reactivex.Observable<Boolean>) {
        disposables.add(
            io.reactivex.Observable.combineLatest(
                terms,
                gdpr,
                io.reactivex.functions.BiFunction<Boolean, Boolean, Boolean> { termsAccepted, gdprAccepted ->
                    termsAccepted && gdprAccepted
                }
            ).subscribe { accepted ->
                if (accepted) errorEvents.value = SignUpEvent.ShowError
                else navigationEvents.value = SignUpEvent.ShowTerms
            }
        )
    }

    /**
     * Calls d() on disposables once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
