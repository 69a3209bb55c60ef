package com.quaderel.app.ui.global.authorize.register

import app.network.ScreenState
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * Hands the token of a Facebook sign-in started on the register screen on to the sign-in flow; a
 * failed Facebook sign-in is shown as an error.
 */
class FacebookLoginCallback(private val fragment: RegisterFragment) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        fragment.authorizationViewModel.loginWithFacebook(result.accessToken.token, null)
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        fragment.authorizationViewModel.errorHandler.value = ScreenState.ErrorMessage(error.message ?: "")
    }
}
