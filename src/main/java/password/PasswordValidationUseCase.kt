package password

import io.reactivex.Observable
import validation.ValidationResult

/**
 * Checks each typed password against the rule that error_password tells the user: at least
 * [MIN_LENGTH] characters. Every result goes to the callback; the stream emits whether it was Valid.
 */
class PasswordValidationUseCase {

    fun validate(password: Observable<String>, onValidationResult: (ValidationResult) -> Unit): Observable<Boolean> =
        password
            .map { if (it.length >= MIN_LENGTH) ValidationResult.Valid else ValidationResult.Invalid }
            .map { result ->
                onValidationResult(result)
                result is ValidationResult.Valid
            }

    companion object {
        const val MIN_LENGTH = 8
    }
}
