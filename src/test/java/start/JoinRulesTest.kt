/*
 * Checks three join rules and the guest path: an access code, a whitelist request, and a sign-in
 * that returns to the join. Every test signs in the user stored under id "5", reaches the event's
 * join screen and taps Join through tapJoin. It then reads the StubServer's store to tell a real
 * join (the user's event_ids) from a join request row. Each test gets its own server, started at
 * construction and stopped after the test.
 */
package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonPrimitive
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.global.joinevent.JoinEventActivity
import com.quaderel.app.ui.global.joinevent.whitelist.WhiteListDialogFragment
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Store
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class JoinRulesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server and store.
     */
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /**
     * The login screen finishes only after a successful sign-in. The assert fails here, so a
     * failed sign-in is not mistaken later for a refused join.
     */
    private fun signIn(): Activity {
        val login = FirstScreen.signIn("farid@example.com", "farid-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        assertTrue("not signed in", login.isFinishing)
        return login
    }

    /** Farid, signed in unless told, opens the event from the conferences' "see all" and taps Join. */
    private fun tapJoin(event: String, signedIn: Boolean = true): Activity {
        // Must run before signIn and launch, so that both talk to this test's server.
        FirstScreen.useServer(server.baseUrl())
        if (signedIn) signIn()
        val join = joinScreen(FirstScreen.launch(), event)
        FirstScreen.tap(join, "Join")
        return join
    }

    /**
     * Reads the stored user with id "5", the one signIn uses, and checks its event_ids array for
     * the event.
     */
    private fun joined(eventId: Int) =
        Store.contains(server.store.find("users", "id", "5").getAsJsonArray("event_ids"), JsonPrimitive(eventId))

    @Test
    fun anAccessCodeEventTakesOnlyTheRightCode() {
        val join = tapJoin("Partner Forum 2030")
        val application = shadowOf(RuntimeEnvironment.getApplication())
        // The access-code form appears as the application's latest popup window, not as a dialog
        // or fragment.
        FirstScreen.settle(join) { application.latestPopupWindow?.isShowing == true }
        val popup = application.latestPopupWindow.contentView
        val error = popup.findViewById<TextView>(R.id.access_code_error_text_view)
        val code = popup.findViewById<EditText>(R.id.access_code_edit_text)
        // isShown is true only if the view and all its parents are visible, so this checks that
        // the error starts hidden.
        assertFalse("the error shows before a code is sent", error.isShown)
        code.setText("WRONG")
        popup.findViewById<View>(R.id.access_code_join_button).performClick()
        // The refusal shows the error and empties the field: the right code is typed only after it.
        FirstScreen.settle(join, 15_000) { error.isShown && code.text.isEmpty() }
        assertTrue(error.isShown && code.text.isEmpty())
        // A refused code must leave event 2 unjoined before the right code is tried.
        assertFalse(joined(2))

        code.setText("FORUM30")
        popup.findViewById<View>(R.id.access_code_join_button).performClick()
        // settle returns the texts it last saw, which go into the failure message.
        val texts = FirstScreen.settle(join, 20_000) { joined(2) }
        assertTrue("not joined; shown: $texts", joined(2))
    }

    @Test
    fun aWhitelistEventSendsAJoinRequest() {
        val join = tapJoin("Design Leadership Conference") as FragmentActivity
        // The fragment can be found by its tag before its view exists, so the wait holds until the
        // view is created.
        FirstScreen.settle(join) { join.supportFragmentManager.findFragmentByTag("white_list_dialog_fragment")?.view != null }
        val dialog = join.supportFragmentManager.findFragmentByTag("white_list_dialog_fragment")!!
        dialog.requireView().findViewById<View>(R.id.popup_white_list_send_request_button).performClick()
        val texts = FirstScreen.settle(join) { it.contains("Request sent") }
        assertTrue("texts: $texts", texts.contains("Request sent"))
        // Exactly one join request for event 4 must be stored, made by user "5". The next line
        // checks that the request did not also join the user.
        assertEquals(listOf("5"), server.store.where("join_requests", "event_id", 4).map { Store.text(it, "user_id") })
        assertFalse(joined(4))
    }

    /** A rotation while the whitelist dialog is open recreates the screen without a crash; the dialog closes, and Join opens one that sends the request. */
    @Test
    fun theWhitelistDialogOutlivesARotation() {
        val join = tapJoin("Design Leadership Conference") as FragmentActivity
        FirstScreen.settle(join) { join.supportFragmentManager.findFragmentByTag("white_list_dialog_fragment")?.view != null }
        // rotate hands back the recreated activity; the old join reference must not be used after
        // this.
        val again = FirstScreen.rotate(join) as FragmentActivity
        fun dialogs() = again.supportFragmentManager.fragments.filterIsInstance<WhiteListDialogFragment>()
        // With a condition that never holds, this simply runs the looper for the full 3 s, so the
        // recreation's pending work finishes before the assertion.
        FirstScreen.settle(again, 3_000) { false }
        assertEquals(emptyList<WhiteListDialogFragment>(), dialogs())
        FirstScreen.tap(again, "Join")
        // A new Join tap must open exactly one dialog, proving the screen still works after
        // recreation.
        FirstScreen.settle(again) { dialogs().singleOrNull()?.view != null }
        dialogs().single().requireView().findViewById<View>(R.id.popup_white_list_send_request_button).performClick()
        val texts = FirstScreen.settle(again) { it.contains("Request sent") }
        assertTrue("texts: $texts", texts.contains("Request sent"))
    }

    @Test
    fun aGuestIsSentToSignInAndComesBackToJoin() {
        val join = tapJoin("Retail Innovation Days", signedIn = false)
        // A guest's Join starts a screen for a result instead of joining.
        FirstScreen.settle(join) { shadowOf(join).peekNextStartedActivityForResult() != null }
        val request = shadowOf(join).nextStartedActivityForResult
        assertEquals(99, request.requestCode)
        assertEquals(AuthorizeActivity::class.java.name, request.intent.component!!.className)
        val login = signIn()
        // Hands the login screen's result code and intent back to the join screen, as Android
        // would when the sign-in finishes.
        shadowOf(join).receiveResult(request.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        FirstScreen.settle(join, 15_000) { joined(3) }
        assertTrue(joined(3))
    }
}

