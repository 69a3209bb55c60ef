/*
 * Before each test, FirstScreen.signedIn gets a fresh StubServer. Each test then opens an event's
 * tickets screen from the side menu and waits on its visible texts before asserting. The second
 * test reaches the ticket through SearchActivity and hands that activity's result back to the
 * tickets screen by hand, since Robolectric builds that activity apart from the one that started
 * it.
 */
package start

import android.view.View
import android.widget.EditText
import com.quaderel.app.ui.global.search.SearchActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** Anna's tickets (server-data-tickets-workshops.json), opened from the side menu's ticket button inside Northern Tech Summit 2030. */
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
        // single() demands exactly one workshops_component record. The copy is made before the
        // event is entered, so the tickets screen's first load sees it.
        server.store.add("components", server.store.all("workshops_component").single())
        server.store.add("session_ticket_reservations", server.store.all("arena_pass_reservation").single())
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        main.findViewById<View>(R.id.side_menu_event_tickets_button).performClick()
        // Both tickets must show before the list is checked. The second test adds neither record,
        // so it waits on the conference pass alone.
        val texts = FirstScreen.settle(main, 15_000) { it.contains("Full conference pass") && it.contains("Arena pass") }
        assertTrue("texts: $texts", texts.containsAll(listOf("Events", "Sessions", "Robot arena")))

        FirstScreen.tap(main, "Full conference pass")
        FirstScreen.settle(main) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = FirstScreen.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue("dialog: $dialog", dialog.containsAll(listOf("Full conference pass", "Northern Tech Summit 2030", "Anna Berg", "QR-USER-1")))
    }

    /** The tickets' search (request 440) shows a found ticket as the list does; the picked one opens its dialog. */
    @Test
    fun theSearchFindsATicketAndThePickedOneOpensItsDialog() {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        main.findViewById<View>(R.id.side_menu_event_tickets_button).performClick()
        FirstScreen.settle(main, 15_000) { it.contains("Full conference pass") }
        // The tickets screen shows its search button.
        assertTrue(main.findViewById<View>(R.id.appbar_search_button).isShown)
        main.findViewById<View>(R.id.appbar_search_button).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        // A code started from a fragment carries extra bits above the lower 16. Masking keeps the
        // asked 440 either way: 65536 + 440 = 65976, and 65976 and 0xFFFF gives 440.
        assertEquals(440, started.requestCode and 0xFFFF)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        search.findViewById<EditText>(R.id.search_edit_text).setText("conference")
        val found = FirstScreen.settle(search, 15_000) { it.contains("Full conference pass") }
        assertTrue("found: $found", found.containsAll(listOf("Events", "Northern Tech Summit 2030")))
        FirstScreen.tap(search, "Full conference pass")
        // Hands back the search's result with the intent of the recorded request, as the framework
        // would on returning to the tickets screen.
        shadowOf(main).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        FirstScreen.settle(main) { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(FirstScreen.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("QR-USER-1"))
    }
}
