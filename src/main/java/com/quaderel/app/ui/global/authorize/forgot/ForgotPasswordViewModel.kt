/*
 * Two independent streams feed the forgot-password screen. observeEmail maps each typed address to
 * Valid or Invalid on emailValidationLiveData, and submitEmail sends a reset request whose result
 * sets Success on forgotPasswordLiveData. Errors and loading go through the two
 * NetworkErrorLiveData objects given to AbstractLiveDataObserver. Every subscription is held in
 * one CompositeDisposable, which is disposed when the view model is cleared.
 */
package com.quaderel.app.ui.global.authorize.forgot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.EventColorsProvider
import app.login.RequestPasswordResetUseCase
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import validation.SearchSuggestionPresenter

/**
 * Validates the typed e-mail address and sends the password-reset request for it.
 */
class ForgotPasswordViewModel(
    val colorsRepository: EventColorsProvider,
    private val emailValidator: SearchSuggestionPresenter,
    private val requestPasswordResetUseCase: RequestPasswordResetUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val forgotPasswordLiveData = LiveEvent<ForgotPasswordUIModel>()
    /**
     * Holds only Valid or Invalid, and keeps the last state for a recreated view.
     */
    val emailValidationLiveData = MutableLiveData<ForgotPasswordUIModel>()
    val networkLiveData = NetworkErrorLiveData()
    val loadingLiveData = NetworkErrorLiveData()

    /**
     * Each call adds another subscription. matches() needs the whole address to fit the pattern;
     * only the LiveData write is moved to the main thread.
     */
    fun observeEmail(email: Observable<String>) {
        disposables.add(
            email.map { emailValidator.pattern.matcher(it).matches() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { valid ->
                    emailValidationLiveData.value =
                        if (valid) ForgotPasswordUIModel.Valid else ForgotPasswordUIModel.Invalid
                }
        )
    }

    /**
     * Each call starts its own request.
     */
    fun submitEmail(email: String) {
        val observer = object : AbstractLiveDataObserver<Boolean>(networkLiveData, loadingLiveData) {
            override fun onResult(t: Boolean) {
                forgotPasswordLiveData.value = ForgotPasswordUIModel.Success
            }
        }
        requestPasswordResetUseCase.buildUseCaseSingle(email).subscribe(observer)
        // The observer is itself the disposable, so clearing the view model stops a request still
        // running.
        disposables.add(observer)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
