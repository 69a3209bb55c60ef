package phonevalidation

/**
 * The outcome of checking a typed phone number.
 */
sealed class PhoneValidationResult {
    object Valid : PhoneValidationResult()
    object Empty : PhoneValidationResult()
    object TooShort : PhoneValidationResult()
    object TooLong : PhoneValidationResult()
    object WrongFormat : PhoneValidationResult()
    object Invalid : PhoneValidationResult()
}
