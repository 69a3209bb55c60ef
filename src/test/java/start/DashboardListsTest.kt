/*
 * Robolectric tests of the dashboard's lists against a StubServer, with the device placed in Oslo.
 * Each test hands FirstScreen the server, grants fine location and simulates a GPS fix, launches
 * the app and waits on the screen's texts. It then asserts which event titles show, splitting the
 * text list at the "Events near you" heading so only entries after it count as nearby. The @After
 * stop ends the server after each test.
 */
package start

import android.Manifest
import android.location.Location
import android.location.LocationManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class DashboardListsTest {

    /**
     * JUnit builds a fresh test instance per test method, so each test gets its own server, which
     * stop() ends afterwards.
     */
    private val server = StubServer()

    @After
    fun stop() = server.stop()

    @Test
    fun listsTheEventsNearTheUserAndAllEventsOfAListPageByPage() {
        // The server is started and its base URL handed to FirstScreen before launch, so the app's
        // first requests reach it.
        FirstScreen.useServer(server.start().baseUrl())
        val activity = launchInOslo()

        // All three texts are awaited together, since the heading can show before the nearby list
        // or the Conferences tab is filled.
        var texts = FirstScreen.settle(activity) { it.contains("Events near you") && it.contains("Northern Tech Summit 2030") && it.contains("Conferences") }
        // Texts before the heading are dropped, so a title shown earlier on the screen does not
        // pass as nearby.
        val nearYou = texts.subList(texts.indexOf("Events near you"), texts.size)
        assertTrue("texts: $texts", nearYou.containsAll(listOf("Hands-on Data Workshop", "Northern Tech Summit 2030")))
        assertFalse("texts: $texts", nearYou.contains("Retail Innovation Days"))
        // The conferences' first page holds two of their four events.
        assertFalse("texts: $texts", texts.contains("Partner Forum 2030"))

        // The condition asks for all four conference titles, so it only holds once the list has
        // gone past its first page.
        FirstScreen.tap(activity, "Conferences")
        val conferences = listOf("Design Leadership Conference", "Retail Innovation Days", "Partner Forum 2030", "Northern Tech Summit 2030")
        texts = FirstScreen.settle(activity) { it.containsAll(conferences) }
        assertTrue("texts: $texts", texts.containsAll(conferences))
        assertFalse("texts: $texts", texts.contains("Mobile UX Workshop"))
    }

    @Test
    fun aSignedInUserSeesTheEventsNearThem() {
        // The signed-in case: FirstScreen.signedIn takes the server itself rather than its URL.
        FirstScreen.signedIn(server)
        val activity = launchInOslo()
        val texts = FirstScreen.settle(activity) { it.contains("Events near you") && it.contains("Hands-on Data Workshop") }
        assertTrue("texts: $texts", texts.subList(texts.indexOf("Events near you"), texts.size).contains("Hands-on Data Workshop"))
    }

    /** The app started on a device that shares its place (Oslo). */
    private fun launchInOslo(): android.app.Activity {
        val application = RuntimeEnvironment.getApplication()
        // The grant comes before launch, so the app finds the permission already held.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The nearby expectations in both tests rest on this position (59.91, 10.75), stamped with
        // the current time.
        val oslo = Location(LocationManager.GPS_PROVIDER).apply { latitude = 59.91; longitude = 10.75; time = System.currentTimeMillis() }
        shadowOf(application.getSystemService(LocationManager::class.java)).simulateLocation(oslo)
        return FirstScreen.launch()
    }
}
