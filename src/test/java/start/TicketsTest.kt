package start

import android.view.View
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** Anna's tickets (server-data-19.json), opened from the side menu's ticket button inside Northern Tech Summit 2030. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class TicketsTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun myTicketsListTheServersTicketsAndOneOpensItsDialogWithTheCode() {
        server.store.add("components", server.store.all("workshops_component").single())
        server.store.add("session_ticket_reservations", server.store.all("arena_pass_reservation").single())
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        main.findViewById<View>(R.id.side_menu_event_tickets_button).performClick()
        val texts = FirstScreen.settle(main, 15_000) { it.contains("Full conference pass") && it.contains("Arena pass") }
        assertTrue("texts: $texts", texts.containsAll(listOf("Events", "Sessions", "Robot arena")))

        FirstScreen.tap(main, "Full conference pass")
        FirstScreen.settle(main) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = FirstScreen.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue("dialog: $dialog", dialog.containsAll(listOf("Full conference pass", "Northern Tech Summit 2030", "Anna Berg", "QR-USER-1")))
    }
}
