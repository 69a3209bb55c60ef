/*
 * Tests the organiser's check-in of an event's attendees along three paths: a search pick, a
 * checkbox the server refuses, and the QR scanner. Each path is judged by the stub server's
 * check_ins records for event 6. openAdmin enters the event menu, taps Admin and waits for the
 * check-in button. checkedIn reads the store directly, so each step can wait on the server's state
 * rather than on the screen. Robolectric only records the child activities the screen starts. The
 * tests build each one from the recorded intent and, where a result is due, hand it back with
 * receiveResult.
 */
package start

import android.view.View
import android.widget.EditText
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.qrreader.QrReaderActivity
import github.nisrulz.qreader.QREader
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

/** The organiser's check-in of Mobile UX Workshop's attendees, from the event's Admin menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class CheckInTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    /**
     * Reads the store again on every call. It is true if any check-in of event 6 has that user id,
     * compared as a string through asString.
     */
    private fun checkedIn(id: String) = server.store.where("check_ins", "event_id", 6).any { it.get("user_id").asString == id }

    private fun openAdmin(): MainActivity {
        val main = FirstScreen.enterEventMenu("Mobile UX Workshop") as MainActivity
        FirstScreen.tap(main, "Admin")
        // findViewById returns null until the admin panel is inflated, so the test polls for up to
        // 15 s.
        FirstScreen.settle(main, 15_000) { main.findViewById<View>(R.id.admin_panel_event_check_in_button) != null }
        return main
    }

    /** The app bar's search (request 441) finds an attendee by name; the picked one is checked in, and picked again checked out. */
    @Test
    fun searchedAttendeeIsCheckedInAndOut() {
        val main = openAdmin()
        main.findViewById<View>(R.id.admin_panel_event_check_in_button).performClick()
        // Waiting for an attendee's name means the list has loaded before the app bar search is
        // used.
        FirstScreen.settle(main, 15_000) { it.contains("Ivar Lund") }
        // Runs one search round trip. Each call uses up one recorded started activity, so the
        // calls must stay in order.
        fun pick(phrase: String, name: String) {
            main.findViewById<View>(R.id.appbar_search_button).performClick()
            val started = shadowOf(main).nextStartedActivityForResult
            // Masking with 0xFFFF keeps the low 16 bits. A FragmentActivity keeps a fragment's own
            // request code there and puts the fragment's index in the upper bits.
            assertEquals(441, started.requestCode and 0xFFFF)
            val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
            search.findViewById<EditText>(R.id.search_edit_text).setText(phrase)
            val found = FirstScreen.settle(search, 15_000) { it.contains(name) }
            // Another attendee the phrase does not match must be missing from the results.
            assertTrue("found: $found", "Julie Moen" !in found)
            FirstScreen.tap(search, name)
            // The main screen receives the search's result code and intent as if the search had
            // returned; that pick is what toggles the check-in.
            shadowOf(main).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        }
        // The first pick, by the lower-case first name, checks the attendee in.
        pick("ivar", "Ivar Lund")
        FirstScreen.settle(main, 15_000) { checkedIn("2600") }
        assertTrue(checkedIn("2600"))
        // The second pick, by the last name, finds the same attendee and toggles them back out.
        pick("Lund", "Ivar Lund")
        // Checking out removes the record, so the test waits for it to be gone.
        FirstScreen.settle(main, 15_000) { !checkedIn("2600") }
        assertTrue(!checkedIn("2600"))
    }

    /** A check-in the server refuses (the attendee was checked in elsewhere meanwhile) shows the server's reason, and nothing is stored twice. */
    @Test
    fun refusedCheckInShowsTheServersReason() {
        val main = openAdmin()
        main.findViewById<View>(R.id.admin_panel_event_check_in_button).performClick()
        FirstScreen.settle(main, 15_000) { it.contains("Ivar Lund") }
        // The record is added only after the list has loaded, so the row still shows the attendee
        // unticked while the server already holds a check-in.
        server.store.add("check_ins", com.google.gson.JsonObject().apply { addProperty("event_id", 6); addProperty("user_id", "2600") })
        val list = main.findViewById<android.view.ViewGroup>(R.id.check_in_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Ivar Lund" in FirstScreen.visibleTexts(it) }
            .findViewById<View>(R.id.item_check_in_check_box).performClick()
        // The latest dialog counts only while it is showing; its decor view is searched for the
        // server's reason.
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        val shown = FirstScreen.settle(main, 15_000) { dialog()?.let { d -> FirstScreen.visibleTexts(d).contains("The attendee is checked in already") } == true }
        assertTrue("shown: $shown", dialog() != null)
        // Exactly one record must remain, so the refused check-in stored nothing.
        assertEquals(1, server.store.where("check_ins", "event_id", 6).count { it.get("user_id").asString == "2600" })
    }

    /** The check-in screen's scanner (request 24424) checks in the attendee whose own QR code it reads, and its cancel checks them out; a code of no attendee is invalid. */
    @Test
    fun scannedAttendeeIsCheckedInAtTheEntrance() {
        val main = openAdmin()
        main.findViewById<View>(R.id.admin_panel_event_check_in_button).performClick()
        FirstScreen.settle(main, 15_000) { it.contains("Ivar Lund") }
        main.findViewById<View>(R.id.check_in_scanner_button).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(24424, started.requestCode and 0xFFFF)
        // Camera permission is granted before the reader activity is built from the recorded
        // intent.
        shadowOf(main.application).grantPermissions(android.Manifest.permission.CAMERA)
        val reader = Robolectric.buildActivity(QrReaderActivity::class.java, started.intent).setup().get()
        // The private qrReader field is read by reflection so the test can call detect directly
        // with a code's text.
        val camera = QrReaderActivity::class.java.getDeclaredField("qrReader").apply { isAccessible = true }.get(reader) as QREader
        // A code that points at an event rather than a user must be reported as invalid.
        camera.detect("https://sephora.example/event/6")
        FirstScreen.settle(reader) { it.contains("Invalid QR code") }
        // A user code with id 2600 matches the id that checkedIn looks for.
        camera.detect("https://sephora.example/user/2600")
        FirstScreen.settle(reader, 15_000) { it.contains("Checked in successfully") }
        assertTrue(checkedIn("2600"))
        // Its cancel checks the attendee out again.
        reader.findViewById<View>(R.id.check_in_user_cancel_button).performClick()
        // Cancelling removes the record, so the test waits until it is gone.
        FirstScreen.settle(reader, 15_000) { !checkedIn("2600") }
        assertTrue(!checkedIn("2600"))
    }
}
