/*
 * Turns a password ValidationResult into LoginViewModel.passwordValid, which ChangeEmailFragment
 * observes: Success gives true, Failure false.
 */
package com.quaderel.app.ui.global.settings.email

import validation.ValidationResult
import app.login.LoginViewModel

class PasswordValidationObserver(
    private val viewModel: LoginViewModel
) : (ValidationResult) -> Unit {

    override fun invoke(result: ValidationResult) {
        val isValid = when (result) {
            is ValidationResult.Success -> true
            is ValidationResult.Failure -> false
            else -> {
                // Any other result type throws rather than leaving passwordValid unchanged.
                throw IllegalStateException(
                    "There is a result that is not handled in this UseCase!"
                )
            }
        }

        viewModel.passwordValid.value = isValid
    }
}
