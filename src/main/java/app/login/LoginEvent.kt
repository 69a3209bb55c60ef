/*
 * Events the login screen reacts to; Proceed is the only case.
 */
package app.login

sealed class LoginEvent {
    object Proceed : LoginEvent()
}
