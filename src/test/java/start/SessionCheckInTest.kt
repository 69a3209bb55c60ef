/*
 * Checks that an organiser's tick on a session's check-in screen is stored as a session check-in
 * on the StubServer. The path goes through the event's side menu to Admin and the agenda check-in
 * button, then to a dialog that lists one session. A pick in that dialog navigates to the check-in
 * fragment, where the attendee's row checkbox is clicked. The result is read back from the
 * server's store: the session's check-in list must hold the user, and the event's check-in list
 * must not.
 */
package start

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.quaderel.app.ui.main.MainActivity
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

/** The organiser's check-in of a session's attendees: Admin, "Agenda check-in", a session of Mobile UX Workshop. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SessionCheckInTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    /**
     * True when any of the store's session_check_ins rows for session 2651 has this user_id.
     */
    private fun checkedIn(id: String) =
        server.store.where("session_check_ins", "agenda_session_id", 2651).any { it.get("user_id").asString == id }

    /** An attendee ticked on the picked session's check-in screen is checked in to that session on the server, not to the event. */
    @Test
    fun attendeeIsCheckedInToThePickedSession() {
        val main = FirstScreen.enterEventMenu("Mobile UX Workshop") as MainActivity
        FirstScreen.tap(main, "Admin")
        FirstScreen.settle(main, 15_000) { main.findViewById<View>(R.id.admin_panel_agenda_check_in_button) != null }
        main.findViewById<View>(R.id.admin_panel_agenda_check_in_button).performClick()
        // Gives the latest dialog only while it is showing and is an AlertDialog; otherwise null,
        // so the next wait keeps polling.
        fun picker() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as? AlertDialog
        // The session list may fill after the dialog appears, so the wait is for exactly one
        // entry.
        FirstScreen.settle(main, 15_000) { picker()?.listView?.adapter?.count == 1 }
        val sessions = picker()!!.listView
        assertTrue(sessions.adapter.getItem(0) == "Prototyping lab")
        // Clicks position 0 without a row view; the list's item-click listener gets the position.
        sessions.performItemClick(null, 0, 0)
        FirstScreen.settle(main, 15_000) { it.contains("Ivar Lund") }
        assertTrue(main.navController.currentDestination?.id == R.id.agendaCheckInFragment)
        val list = main.findViewById<ViewGroup>(R.id.check_in_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Ivar Lund" in FirstScreen.visibleTexts(it) }
            .findViewById<View>(R.id.item_check_in_check_box).performClick()
        FirstScreen.settle(main, 15_000) { checkedIn("2600") }
        assertTrue(checkedIn("2600"))
        // The same user must have no check-in for the event as a whole (event 6).
        assertTrue(server.store.where("check_ins", "event_id", 6).none { it.get("user_id").asString == "2600" })
    }
}
