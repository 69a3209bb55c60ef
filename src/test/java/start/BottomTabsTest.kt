/*
 * Checks that each bottom tab of the signed-in user shows data served by a stub server. Before
 * each test the app is pointed at a fresh server and signed in. openTab then launches the first
 * screen, waits for its list and taps a tab by title. Each test waits with FirstScreen.settle for
 * the expected texts and asserts on the texts that settle returned. The conversation test goes
 * further: it types a reply, lets time run past the typing pause, sends, and polls the server's
 * store until the message is there.
 */
package start

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Store
import stubs.server.StubServer

/** The signed-in user's bottom tabs: each opens its screen with the server's data. */
@RunWith(RobolectricTestRunner::class)
class BottomTabsTest {

    /**
     * JUnit makes a new test instance for every test method, so each test starts and stops its own
     * server.
     */
    private val server = StubServer()

    @Before
    fun signIn() {
        server.start()
        // The app is pointed at this server's base URL before signing in, so the sign-in request
        // reaches it.
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        // Sign-in counts as done once the login screen is finishing, with a wait of up to 15 s.
        FirstScreen.settle(login, 15_000) { login.isFinishing }
    }

    @After
    fun stop() = server.stop()

    /**
     * Waiting for the first screen's list means the tabs are shown before the tap; the caller then
     * waits for the tab's own content.
     */
    private fun openTab(title: String): Activity {
        val activity = FirstScreen.launch()
        FirstScreen.settle(activity) { it.contains("My events") }
        FirstScreen.tap(activity, title)
        return activity
    }

    @Test
    fun notificationsTabListsTheUsersNotifications() {
        val activity = openTab("Notifications")
        val texts = FirstScreen.settle(activity) { it.contains("Room change") && it.contains("New invitation") }
        assertTrue("texts: $texts", texts.contains("Room change") && texts.contains("New invitation"))
        // A text from another screen must be absent, which shows the tab replaced what was shown
        // before.
        assertTrue("texts: $texts", "Search events" !in texts)
    }

    @Test
    fun inboxTabListsTheUsersConversationsButNotTheArchivedOne() {
        val activity = openTab("Inbox")
        val texts = FirstScreen.settle(activity) { it.contains("Ben Carter") && it.contains("Farid Ghani") }
        assertTrue("texts: $texts", texts.contains("Ben Carter") && texts.contains("Farid Ghani"))
        // The archived conversation must stay out even after the other two have loaded.
        assertTrue("texts: $texts", "Greta Hansen" !in texts)
    }

    @Test
    fun aConversationOpensWithItsMessagesAndSendsAReply() {
        val activity = openTab("Inbox")
        FirstScreen.settle(activity) { it.contains("Ben Carter") }
        FirstScreen.tap(activity, "Ben Carter")
        // The newest message, at the bottom where the conversation opens.
        val texts = FirstScreen.settle(activity) { it.contains("Yes, see you in Oslo.") }
        assertTrue("texts: $texts", texts.contains("Yes, see you in Oslo."))
        activity.findViewById<EditText>(R.id.inbox_message_comment_edit_text).setText("On my way")
        // The screen takes the text once typing has paused (300 ms).
        FirstScreen.settle(activity, 1_000) { false }
        // The settle above has a condition that is never true, so it returns only after running
        // the full second; that is past the 300 ms pause, so the click sends the typed text.
        activity.findViewById<View>(R.id.inbox_message_send_button).performClick()
        // This is a lambda, so each call reads the store again; settle polls it and the assert
        // checks once more.
        val sent = { server.store.all("inbox_messages").any { Store.text(it, "message") == "On my way" } }
        FirstScreen.settle(activity) { sent() }
        assertTrue(sent())
    }

    @Test
    fun profileTabShowsTheSignedInUser() {
        val activity = openTab("Profile")
        val texts = FirstScreen.settle(activity) { it.contains("Nordlys AS") }
        // The first name is matched inside any text, since it may be shown with more words, while
        // the organisation must be a whole text.
        assertTrue("texts: $texts", texts.any { it.contains("Anna") } && texts.contains("Nordlys AS"))
    }
}
