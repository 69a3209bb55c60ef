package login

import androidx.lifecycle.ViewModelProviders
import app.authorize.AuthorizeViewModel
import app.network.ScreenState
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.quaderel.app.ui.global.authorize.login.LoginFragment

/**
 * Hands the token of a Facebook sign-in started on the login screen on to the screen's sign-in flow;
 * a failed Facebook sign-in is shown as an error.
 */
class FacebookLoginListener(private val fragment: LoginFragment) : FacebookCallback<LoginResult> {

    private val authorizationViewModel: AuthorizeViewModel
        get() = ViewModelProviders.of(fragment, fragment.viewModelFactory)[AuthorizeViewModel::class.java]

    override fun onSuccess(result: LoginResult) {
        authorizationViewModel.loginWithFacebook(result.accessToken.token, null)
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        authorizationViewModel.errorHandler.value = ScreenState.ErrorMessage(error.message ?: "")
    }
}
