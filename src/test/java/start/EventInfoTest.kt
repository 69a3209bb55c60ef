/*
 * A Robolectric test of the home screen of an entered event, against a StubServer and signed in as
 * Anna. It joins Northern Tech Summit 2030 through the dashboard and the join screen, then
 * relaunches the app and waits for the event's home. It checks the title, dates and venue, and
 * then that the Website button and the Facebook button each open their link. openedLink reads
 * those links from the activity starts the shadow records.
 */
package start

import android.app.Activity
import android.content.Intent
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The home of an entered event (EventInfoFragment): Northern Tech Summit 2030's details and its links. */
@RunWith(RobolectricTestRunner::class)
class EventInfoTest {

    /**
     * The server is started as the test instance is built.
     */
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /** The next link the screen opened (ACTION_VIEW), skipping the other screens it started. */
    private fun openedLink(main: Activity): String? {
        var link: Intent? = null
        FirstScreen.settle(main, 3_000) {
            // Started screens are drained until an ACTION_VIEW intent turns up; the other starts
            // read are dropped. The found link is kept, because each read takes a start off the
            // queue.
            link = link ?: generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            link != null
        }
        // Null when no ACTION_VIEW start turned up within the wait.
        return link?.data?.toString()
    }

    @Test
    fun theEventHomeShowsItsDetailsAndOpensItsLinks() {
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        val dashboard = FirstScreen.launch()
        FirstScreen.settle(dashboard) { it.contains("Northern Tech Summit 2030") }
        FirstScreen.tap(dashboard, "Northern Tech Summit 2030")
        FirstScreen.settle(dashboard, 3_000) { shadowOf(dashboard).peekNextStartedActivity() != null }
        val intent = shadowOf(dashboard).nextStartedActivity
        // The join screen's class is loaded by the name in the recorded intent and built with that
        // intent.
        val join = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        FirstScreen.settle(join) { it.contains("Join") }
        FirstScreen.tap(join, "Join")
        FirstScreen.settle(join, 15_000) { join.isFinishing }

        val main = FirstScreen.launch()
        // The event's home must be up before its texts are read.
        FirstScreen.awaitEventHome(main)
        val texts = FirstScreen.settle(main, 15_000) { it.contains("OSLO CONGRESS CENTRE") }
        assertTrue("texts: $texts", texts.containsAll(listOf("Northern Tech Summit 2030", "10-11 June 2030", "OSLO CONGRESS CENTRE")))
        FirstScreen.tap(main, "Website")
        assertEquals("https://nts.example", openedLink(main))
        main.findViewById<android.view.View>(R.id.event_info_social_facebook_image_button).performClick()
        // The Facebook button is clicked by id rather than tapped by text.
        assertEquals("https://facebook.example/nts", openedLink(main))
    }
}
