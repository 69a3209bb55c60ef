/*
 * Runs the LinkedIn authorization page in a web view. onCreate builds the authorization URL with
 * the code response type, client id and redirect URI and loads it. LinkedInWebViewClient, which
 * holds both the web view and this activity, handles the navigation that follows. finishWithToken
 * is its way back into the activity; disposables is public and is cleared in onDestroy.
 */
package com.quaderel.app.ui.global.authorize

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.authorize.LinkedInWebViewClient
import app.callbacks3.ActionDispatcher
import app.linkedin.GetLinkedInAccessTokenUseCase
import app.linkedin.LinkedInConfig
import com.quaderel.sephora.R
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Signs in with LinkedIn in a web view. LinkedInWebViewClient exchanges the returned code for a
 * token, and the activity ends with the token in the "linked_in_result" extra (ActionDispatcher
 * case 19), or without a result.
 */
class LinkedInActivity : AppCompatActivity() {

    @Inject
    lateinit var getLinkedInAccessTokenUseCase: GetLinkedInAccessTokenUseCase

    val disposables = CompositeDisposable()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_linked_in)
        val webView = findViewById<WebView>(R.id.linked_in_web_view)
        webView.settings.javaScriptEnabled = true
        // Set before loadUrl, so the client also sees the first page load.
        webView.webViewClient = LinkedInWebViewClient(webView, this)
        // appendQueryParameter encodes each value, so the redirect URI is sent escaped.
        webView.loadUrl(
            Uri.parse(LinkedInConfig.AUTHORIZATION_URL).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", getString(R.string.LINKEDIN_CLIENT_ID))
                .appendQueryParameter("redirect_uri", LinkedInConfig.REDIRECT_URI)
                .appendQueryParameter("state", getString(R.string.LINKEDIN_SECRET))
                .build()
                .toString()
        )
    }

    /**
     * Public so that code holding the activity can end it with a token.
     */
    fun finishWithToken(accessToken: String) {
        ActionDispatcher(this, 19).accept(accessToken)
    }

    override fun onDestroy() {
        // Cancels anything still held in disposables when the activity goes away.
        disposables.clear()
        super.onDestroy()
    }
}
