/*
 * Checks the Facebook and LinkedIn sign-ins on the login screen against a StubServer whose base
 * URL also serves the LinkedIn pages. assertSignedIn holds the common outcome: the login screen
 * finishes with RESULT_OK and a token is stored. The LinkedIn test plays the user's part itself.
 * It posts the form of the page the web view loaded, passes the returned redirect to the web
 * view's client, and feeds LinkedInActivity's result back to the login screen.
 */
package start

import android.app.Activity
import android.view.View
import android.webkit.WebView
import app.linkedin.LinkedInConfig
import app.session.AuthorizationRepositoryImpl
import com.facebook.login.LoginManager
import com.google.gson.JsonParser
import com.quaderel.app.ui.global.authorize.LinkedInActivity
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {

    /**
     * lateinit because the server is only built in startServer, before each test.
     */
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
        FirstScreen.useServer(server.baseUrl())
        // Points the LinkedIn pages at the server's linkedin/ path, so the web view loads them
        // from there.
        LinkedInConfig.baseUrl = server.baseUrl() + "linkedin/"
    }

    @After
    fun stopServer() = server.stop()

    private fun assertSignedIn(activity: Activity) {
        val texts = FirstScreen.settle(activity, 15_000) { activity.isFinishing }
        assertTrue("texts: $texts", activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(AuthorizationRepositoryImpl(activity).getToken().isNotEmpty())
    }

    @Test
    fun signsInWithTheTokenFacebookHandsOut() {
        // Without this call the Facebook sign-in is refused, as showsTheErrorWhenFacebookRefuses
        // shows.
        LoginManager.getInstance().grantNextSignIn("facebook-token-anna")
        val activity = loginScreen()
        activity.findViewById<View>(R.id.login_login_with_facebook_image_view).performClick()
        assertSignedIn(activity)
    }

    @Test
    fun showsTheErrorWhenFacebookRefuses() {
        val activity = loginScreen()
        activity.findViewById<View>(R.id.login_login_with_facebook_image_view).performClick()
        val texts = FirstScreen.settle(activity) { it.contains("Facebook sign-in is not available in this build") }
        assertTrue("texts: $texts", texts.contains("Facebook sign-in is not available in this build"))
        assertTrue(AuthorizationRepositoryImpl(activity).getToken().isEmpty())
    }

    @Test
    fun signsInWithLinkedInThroughItsSignInPage() {
        val activity = loginScreen()
        activity.findViewById<View>(R.id.login_login_with_linkedin_image_view).performClick()
        // The LinkedIn button starts LinkedInActivity for result, and that activity is built from
        // the captured intent.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LinkedInActivity::class.java.name, started.intent.component!!.className)
        val linkedIn = Robolectric.buildActivity(LinkedInActivity::class.java, started.intent).setup().get()
        val webView = linkedIn.findViewById<WebView>(R.id.linked_in_web_view)
        // The user signs in on the page the web view shows; the page sends the browser on.
        val page = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        page.requestMethod = "POST"
        page.doOutput = true
        page.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // The body is form-encoded, so the @ in the address is sent as %40.
        page.outputStream.use { it.write("email=ben%40example.com&password=ben-linked-in".toByteArray()) }
        // The reply is JSON, and its "redirect" field holds the address the page sends the browser
        // on to.
        val redirect = JsonParser().parse(page.inputStream.reader().readText()).asJsonObject["redirect"].asString
        // Hands the redirect to the web view's client as if the web view were navigating to it.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        FirstScreen.settle(linkedIn) { linkedIn.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(linkedIn).resultCode)
        // Delivers LinkedInActivity's result to the login screen, which then completes the
        // sign-in.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(linkedIn).resultIntent)
        assertSignedIn(activity)
    }
}
