package email

/**
 * Outcome of a change of e-mail address; LoginResponseHandler moves on only on Success.
 */
sealed class ChangeEmailResult {
    object Success : ChangeEmailResult()
}
