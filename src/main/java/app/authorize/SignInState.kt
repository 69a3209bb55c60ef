/*
 * Sign-in outcomes: Idle after success or reset, GDPR consent needed with its retry source, or
 * email awaiting confirmation.
 */
package app.authorize

import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType

sealed class SignInState {

    object Idle : SignInState()
    data class GdprNotAccepted(val gdprSourceType: GdprSourceType) : SignInState()
    data class EmailNotConfirmed(val email: String) : SignInState()
}
