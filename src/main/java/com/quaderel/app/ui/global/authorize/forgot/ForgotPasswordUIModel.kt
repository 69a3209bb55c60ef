package com.quaderel.app.ui.global.authorize.forgot

/**
 * What the forgot-password screen shows: whether the typed address is a valid e-mail, and the
 * success of the reset request.
 */
sealed class ForgotPasswordUIModel {
    object Valid : ForgotPasswordUIModel()
    object Invalid : ForgotPasswordUIModel()
    object Success : ForgotPasswordUIModel()
}
