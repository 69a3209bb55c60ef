/*
 * Watches the LinkedIn sign-in WebView for the callback address and checks that its state
 * parameter matches a string resource. It then exchanges the returned code for an access token
 * through the activity's use case, finishing with the token on success. A mismatch, missing code
 * or failed exchange just finishes the activity.
 */
package app.authorize

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import app.linkedin.GetLinkedInAccessTokenParams
import com.quaderel.app.ui.global.authorize.LinkedInActivity
import com.quaderel.sephora.R

class LinkedInWebViewClient(
    private val webView: WebView,
    private val linkedInActivity: LinkedInActivity
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val urlString = url.toString()
        if (urlString.contains("https://auth.example/linkedin_callback")) {
            val showApplicationUri = Uri.parse(url)
            val state = showApplicationUri.getQueryParameter("state")
            val secureState = webView.resources.getString(R.string.LINKEDIN_SECRET)

            // A missing or mismatched state ends sign-in, and returning true stops the WebView
            // loading the callback.
            if (state == null || state != secureState) {
                linkedInActivity.finish()
                return true
            }

            val code = showApplicationUri.getQueryParameter("code")
            if (code == null) {
                linkedInActivity.finish()
                return true
            }

            val disposables = linkedInActivity.disposables
            val getLinkedInAccessTokenUseCase = linkedInActivity.getLinkedInAccessTokenUseCase
            disposables.add(
                getLinkedInAccessTokenUseCase.buildUseCaseSingle(GetLinkedInAccessTokenParams(code))
                    .subscribe(
                        { accessToken -> linkedInActivity.finishWithToken(accessToken) },
                        { linkedInActivity.finish() }
                    )
            )
        }
        // Also reached after the token exchange starts, so the WebView still loads the callback
        // address. Every other URL loads normally.
        return false
    }
}
