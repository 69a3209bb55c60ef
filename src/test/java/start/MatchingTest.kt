package start

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.sephora.R
import navigation.ComponentHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.StorageRepository
import stubs.server.Store
import stubs.server.StubServer

/** Business matching in Anna's event: her accepted meetings, pending invitations, availability and video calls. */
@RunWith(RobolectricTestRunner::class)
class MatchingTest {

    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /**
     * Signs Anna in, enters her event from the dashboard through its join screen and opens the
     * business matching component as its side-menu entry does.
     */
    private fun openMatching(): MainActivity {
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        val dashboard = FirstScreen.launch()
        FirstScreen.settle(dashboard) { it.contains("Northern Tech Summit 2030") }
        FirstScreen.tap(dashboard, "Northern Tech Summit 2030")
        FirstScreen.settle(dashboard, 3_000) { shadowOf(dashboard).peekNextStartedActivity() != null }
        val intent = shadowOf(dashboard).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val join = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        FirstScreen.settle(join) { it.contains("Join") }
        FirstScreen.tap(join, "Join")
        val storage = StorageRepository(join)
        FirstScreen.settle(join) { storage.isInsideEvent() }
        val main = FirstScreen.launch() as MainActivity
        // Entering the event opens its home first; the component is opened from there.
        FirstScreen.settle(main) { main.navController.currentDestination?.id == R.id.eventDashboardFragment }
        FirstScreen.settle(main) { main.navigationManager.components.any { it.componentName == "PelraVanComponent" } }
        val component = main.navigationManager.components.first { it.componentName == "PelraVanComponent" }
        ComponentHandler.startComponent(main, component, component.label) {}
        // The accepted meetings show by day: the first day of the sessions.
        FirstScreen.settle(main) { it.contains("JUN") }
        FirstScreen.tap(main, "10")
        return main
    }

    private fun meeting(id: Int) = server.store.find("matching_meetings", "id", id)

    @Test
    fun homeShowsAcceptedMeetingsByDayAndAPendingTab() {
        val main = openMatching()
        val accepted = FirstScreen.settle(main) { it.contains("Sensors for your ships?") }
        assertTrue("texts: $accepted", accepted.containsAll(listOf("ACCEPTED", "PENDING", "Sensors for your ships?", "01:00 PM - 01:30 PM")))
        FirstScreen.tap(main, "PENDING")
        val pages = main.findViewById<ViewPager>(R.id.business_matching_viewpager)!!
        FirstScreen.settle(main) { pages.currentItem == 1 }
        assertEquals(1, pages.currentItem)
        assertTrue(FirstScreen.visibleTexts(pages.getChildAt(1)).contains("Coffee and product talk?"))
    }

    @Test
    fun strictModeLeavesThePendingTabOut() {
        server.store.find("components", "id", 9).addProperty("additional_info", "")
        val main = openMatching()
        val texts = FirstScreen.settle(main) { it.contains("Sensors for your ships?") }
        assertTrue("texts: $texts", texts.contains("Sensors for your ships?") && "PENDING" !in texts)
    }

    @Test
    fun cancellingAnAcceptedMeetingDeletesItOnTheServer() {
        val main = openMatching()
        FirstScreen.settle(main) { it.contains("Sensors for your ships?") }
        FirstScreen.tap(main, "Cancel")
        FirstScreen.settle(main) { meeting(1) == null }
        assertEquals(null, meeting(1))
    }

    @Test
    fun decliningAnInvitationReachesTheServer() {
        val main = openMatching()
        FirstScreen.tap(main, "PENDING")
        FirstScreen.settle(main) { it.contains("Coffee and product talk?") }
        FirstScreen.tap(main, "DECLINE")
        FirstScreen.settle(main) { Store.text(meeting(2), "status") == "declined" }
        assertEquals("declined", Store.text(meeting(2), "status"))
    }

    @Test
    fun acceptingAnInvitationAsksForATimeSlotFirst() {
        val main = openMatching()
        FirstScreen.settle(main) { it.contains("Coffee and product talk?") }
        FirstScreen.tap(main, "Accept")
        FirstScreen.settle(main) { it.contains("Accept invitation") }
        main.findViewById<View>(R.id.bm_meeting_send_button)!!.performClick()
        val texts = FirstScreen.settle(main) { it.contains("Choose a time slot") }
        assertTrue("texts: $texts", texts.contains("Choose a time slot"))
        assertEquals("pending", Store.text(meeting(2), "status"))
    }

    @Test
    fun reschedulingAnAcceptedMeetingOpensTheMeetingScreen() {
        val main = openMatching()
        FirstScreen.settle(main) { it.contains("Sensors for your ships?") }
        main.findViewById<View>(R.id.item_bm_accepted_reschedule_button)!!.performClick()
        val texts = FirstScreen.settle(main) { it.contains("Reschedule meeting") }
        assertTrue("texts: $texts", texts.containsAll(listOf("Reschedule meeting", "RESCHEDULE")))
    }
}
