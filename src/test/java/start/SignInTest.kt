/*
 * Checks e-mail sign-in on the login screen against a StubServer. With the right password, the
 * screen finishes with RESULT_OK and a token is stored. With a wrong one, the screen stays open,
 * shows the server's error, and stores no token.
 */
package start

import android.app.Activity
import app.session.AuthorizationRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun signsInWithEmailAndFinishesWithOk() {
        // Each test starts its own server and stops it in finally, so a failed assertion does not
        // leave the server running.
        val server = StubServer().start()
        try {
            FirstScreen.useServer(server.baseUrl())
            val activity = FirstScreen.signIn("anna@example.com", "anna-pass")
            val texts = FirstScreen.settle(activity, 15_000) { activity.isFinishing }
            assertTrue("texts: $texts", activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            // The stored token being non-empty is the sign that the session was kept.
            assertTrue(AuthorizationRepositoryImpl(activity).getToken().isNotEmpty())
        } finally {
            server.stop()
        }
    }

    @Test
    fun staysOnTheLoginScreenWithTheServersErrorForAWrongPassword() {
        val server = StubServer().start()
        try {
            FirstScreen.useServer(server.baseUrl())
            val activity = FirstScreen.signIn("anna@example.com", "wrong-pass")
            val texts = FirstScreen.settle(activity) { it.contains("Wrong e-mail or password") }
            // The screen must still be open when the error text appears.
            assertFalse(activity.isFinishing)
            assertTrue("texts: $texts", texts.contains("Wrong e-mail or password"))
            assertTrue(AuthorizationRepositoryImpl(activity).getToken().isEmpty())
        } finally {
            server.stop()
        }
    }
}
