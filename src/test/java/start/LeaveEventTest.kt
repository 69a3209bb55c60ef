package start

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.view.View
import com.google.gson.JsonPrimitive
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Store
import stubs.server.StubServer

/** Leaving an entered event from its home (event info): Anna leaves Northern Tech Summit 2030. */
@RunWith(RobolectricTestRunner::class)
class LeaveEventTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    private fun joined() = Store.contains(server.store.userByEmail("anna@example.com").getAsJsonArray("event_ids"), JsonPrimitive(1))

    @Test
    fun leavingTheEventTakesItOffTheServerAndOpensTheDashboard() {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        // Confirmed as soon as the event's home shows the event: the home shows it once it knows who is signed in.
        val title = { main.findViewById<android.widget.TextView>(R.id.event_info_title_text_view)?.text?.toString() }
        FirstScreen.settle(main) { title() == "Northern Tech Summit 2030" }
        main.findViewById<View>(R.id.event_info_leave_event_button).performClick()
        FirstScreen.settle(main) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        FirstScreen.settle(main, 15_000) { shadowOf(main).peekNextStartedActivity() != null }
        assertFalse(joined())
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Leaving clears what is stored of the event, not who is signed in.
        assertEquals(Store.text(server.store.userByEmail("anna@example.com"), "id"), storage.StorageRepository(main).getUserId())

        // Started again, the app shows the dashboard, not the left event's home.
        val again = FirstScreen.launch() as MainActivity
        FirstScreen.settle(again, 5_000) { again.navController.currentDestination?.id == R.id.eventDashboardFragment }
        assertTrue(again.navController.currentDestination?.id != R.id.eventDashboardFragment)
        assertTrue(FirstScreen.visibleTexts(again.window.decorView).contains("My events"))
        // "My events" lists the user's other event, no longer the one left.
        val myEvents = { FirstScreen.visibleTexts(again.findViewById(R.id.dashboard_my_events_container)) }
        FirstScreen.settle(again) { "Partner Forum 2030" in myEvents() }
        assertTrue("my events: ${myEvents()}", "Partner Forum 2030" in myEvents() && "Northern Tech Summit 2030" !in myEvents())
    }
}
