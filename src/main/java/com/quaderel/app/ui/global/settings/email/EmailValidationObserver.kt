/*
 * Turns an email ValidationResult into LoginViewModel.emailValid, which ChangeEmailFragment
 * observes: Matched gives true, Mismatched false.
 */
package com.quaderel.app.ui.global.settings.email

import validation.ValidationResult
import app.login.LoginViewModel

class EmailValidationObserver(
    private val viewModel: LoginViewModel
) : (ValidationResult) -> Unit {

    override fun invoke(result: ValidationResult) {
        val isValid = when (result) {
            is ValidationResult.Matched -> true
            is ValidationResult.Mismatched -> false
            else -> {
                // Any other result type throws rather than leaving emailValid unchanged.
                throw IllegalStateException(
                    "There is a result that is not handled in this UseCase!"
                )
            }
        }

        viewModel.emailValid.value = isValid
    }
}
