package validation

/**
 * Outcome of an input check: each validator reports one of the pairs Valid/Invalid,
 * Matched/Mismatched or Success/Failure.
 */
sealed class ValidationResult {
    object Valid : ValidationResult()
    object Invalid : ValidationResult()
    object Matched : ValidationResult()
    object Mismatched : ValidationResult()
    object Success : ValidationResult()
    object Failure : ValidationResult()
    object Complete : ValidationResult()
}
