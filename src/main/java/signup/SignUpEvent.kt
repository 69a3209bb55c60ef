/*
 * Fixed set of sign-up screen events, each a stateless singleton object.
 */
package signup

sealed class SignUpEvent {
    object NavigateBack : SignUpEvent()
    object ShowTerms : SignUpEvent()
    object ShowGdpr : SignUpEvent()
    object SubmitForm : SignUpEvent()
    object ShowError : SignUpEvent()
}
