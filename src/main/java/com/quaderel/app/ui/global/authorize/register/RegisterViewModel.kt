/*
 * Turns five typed-text streams from the first registration step into a valid or invalid state for
 * each field, plus one state for the whole form. Every state is posted to LiveData on the main
 * thread. observeFirstStepRegistration builds one mapped stream per field, and each posts its
 * field's result from doOnNext. Only the combineLatest of those five streams is subscribed, so the
 * field results flow only through that single subscription held in disposables. The event colors
 * are read once, when the view model is built, and onCleared disposes the subscription.
 */
package com.quaderel.app.ui.global.authorize.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.EventColorsProvider
import app.network.NetworkErrorLiveData
import com.quaderel.domain.event.model.EventColorsDomainModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function5
import livedata.LiveEvent
import password.PasswordValidationUseCase
import validation.SearchSuggestionPresenter

/**
 * Validates the first registration step (names, e-mail, password and its repetition) field by field
 * and as a whole. The sign-up itself is sent from the GDPR screen.
 */
class RegisterViewModel(
    colorsRepository: EventColorsProvider,
    private val emailValidator: SearchSuggestionPresenter
) : ViewModel() {

    /**
     * Holds the form subscription; it is cleared when the fields are bound again and disposed in
     * onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read from the provider once, at construction; a later change of the provider's colors does
     * not reach this LiveData.
     */
    val eventColors: LiveData<EventColorsDomainModel?> =
        MutableLiveData<EventColorsDomainModel?>().apply { value = colorsRepository.getEventColors() }

    val firstNameLiveData = MutableLiveData<RegisterUIModel>()
    val lastNameLiveData = MutableLiveData<RegisterUIModel>()
    val emailLiveData = MutableLiveData<RegisterUIModel>()
    val passwordLiveData = MutableLiveData<RegisterUIModel>()
    val repeatPasswordLiveData = MutableLiveData<RegisterUIModel>()
    val formLiveData = MutableLiveData<RegisterUIModel>()
    val registrationLiveData = LiveEvent<RegisterUIModel>()
    val networkStateLiveData = NetworkErrorLiveData()
    val networkErrorLiveData = NetworkErrorLiveData()

    /**
     * Binds the typed fields; a later call replaces the fields bound before. Every field posts its
     * own result, and the form is valid only while all five are.
     */
    fun observeFirstStepRegistration(
        firstName: Observable<String>,
        lastName: Observable<String>,
        email: Observable<String>,
        password: Observable<String>,
        repeatPassword: Observable<String>
    ) {
        // Drops the previous binding first, so two sets of fields never post into the same
        // LiveData. clear, unlike dispose, leaves the container usable for the add below.
        disposables.clear()
        // Blank means empty or whitespace only, so "  " maps to false and " Ann" to true. The
        // doOnNext side effect runs only once the combined stream below subscribes.
        val firstNameValid = firstName.map { it.isNotBlank() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                firstNameLiveData.value =
                    if (it) RegisterUIModel.FirstNameValid else RegisterUIModel.FirstNameInvalid
            }
        val lastNameValid = lastName.map { it.isNotBlank() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                lastNameLiveData.value =
                    if (it) RegisterUIModel.LastNameValid else RegisterUIModel.LastNameInvalid
            }
        // matches() needs the whole text to fit the validator's pattern, not just a part of it, so
        // trailing text after a well-formed address makes it invalid.
        val emailValid = email.map { emailValidator.pattern.matcher(it).matches() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                emailLiveData.value =
                    if (it) RegisterUIModel.EmailValid else RegisterUIModel.EmailInvalid
            }
        // Only the length is checked, with no check of the characters. A password exactly
        // MIN_LENGTH long passes, and one character shorter fails.
        val passwordValid = password.map { it.length >= PasswordValidationUseCase.MIN_LENGTH }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                passwordLiveData.value =
                    if (it) RegisterUIModel.PasswordValid else RegisterUIModel.PasswordInvalid
            }
        // The repetition is compared with the latest password too, so editing the password after
        // the repetition re-evaluates it. The password observable gets a second subscription here.
        // Nothing is emitted until both streams have produced a value. An empty repetition is
        // invalid even when the password is empty as well.
        val repeatPasswordValid = Observable.combineLatest(
            password,
            repeatPassword,
            io.reactivex.functions.BiFunction<String, String, Boolean> { first, repeated ->
                repeated.isNotEmpty() && first == repeated
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                repeatPasswordLiveData.value =
                    if (it) RegisterUIModel.RepeatPasswordValid else RegisterUIModel.RepeatPasswordInvalid
            }
        // combineLatest emits only after each of the five streams has emitted at least once. Until
        // then formLiveData stays unset, and after that every field change recomputes the AND of
        // the latest five results.
        disposables.add(
            Observable.combineLatest(
                firstNameValid,
                lastNameValid,
                emailValid,
                passwordValid,
                repeatPasswordValid,
                Function5<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean> { a, b, c, d, e ->
                    a && b && c && d && e
                }
            ).subscribe {
                // Every input was moved to the main thread by observeOn, so the combined value
                // also arrives there and setting value directly is allowed.
                formLiveData.value = if (it) RegisterUIModel.FormValid else RegisterUIModel.FormInvalid
            }
        )
    }

    override fun onCleared() {
        // dispose, not clear, because the view model is finished and nothing may be added to the
        // container after this.
        disposables.dispose()
    }
}
