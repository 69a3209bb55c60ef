/*
 * Robolectric tests that a link into an event opens the matching screen of an event Anna has
 * joined. Both sign in against a StubServer and join or enter Northern Tech Summit 2030. Each then
 * builds MainActivity from the intent saved inside the PendingIntent that
 * NotificationSender.createEventPendingIntent returns for a path. The checks cover the nav
 * controller's current destination and the texts shown. The qualifiers give each test a 400 by
 * 1400 dp screen.
 */
package start

import android.app.Activity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.sephora.R
import com.squareup.picasso.PicassoProvider
import notification.NotificationSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** A link into an event ("1/agenda", as the session reminders build it) opens that event's screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class EventDeepLinkTest {

    /**
     * The server is started as the test instance is built.
     */
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun anEventLinkOpensItsScreenInsideTheJoinedEvent() {
        FirstScreen.useServer(server.baseUrl())
        // WorkManager is started before sign-in, as in the partner test below.
        FirstScreen.startWorkManager()
        val app = RuntimeEnvironment.getApplication()
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        val dashboard = FirstScreen.launch()
        FirstScreen.settle(dashboard) { it.contains("Northern Tech Summit 2030") }
        FirstScreen.tap(dashboard, "Northern Tech Summit 2030")
        // peekNextStartedActivity leaves the start queued, so the next line can still take it.
        FirstScreen.settle(dashboard, 3_000) { shadowOf(dashboard).peekNextStartedActivity() != null }
        val intent = shadowOf(dashboard).nextStartedActivity
        // Class.forName returns Class<*>, so the cast to Class<Activity> is unchecked.
        @Suppress("UNCHECKED_CAST")
        val join = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        FirstScreen.settle(join) { it.contains("Join") }
        FirstScreen.tap(join, "Join")
        FirstScreen.settle(join, 15_000) { join.isFinishing }
        // The app started by a tapped notification of the link, as NotificationSender builds it.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.quaderel.sephora.com.squareup.picasso")
        // The shadow exposes the intent the PendingIntent wraps, and MainActivity is built from it
        // as if the notification were tapped.
        val link = shadowOf(NotificationSender.createEventPendingIntent(app, "1/agenda")).savedIntent
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val texts = FirstScreen.settle(main, 15_000) { it.contains("Opening keynote") }
        // The path "1/agenda" must land on agendaFragment.
        assertEquals(R.id.agendaFragment, main.navController.currentDestination?.id)
        assertTrue("texts: $texts", texts.containsAll(listOf("General schedule", "Opening keynote")))
    }

    /** A component's link ("<event>/component/<component>/partners/<partner>") opens that partner inside the event. */
    @Test
    fun aPartnerLinkOpensThePartnersDetailsInsideTheJoinedEvent() {
        FirstScreen.useServer(server.baseUrl())
        FirstScreen.startWorkManager()
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        // The partners shown once, as the event's pre-load stores them: the link's details read the stored partner.
        val entered = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(entered, "Partners")
        FirstScreen.settle(entered, 20_000) { it.contains("Radio Nord") }
        // PicassoProvider is set up before MainActivity is built from the link, as in the first
        // test.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.quaderel.sephora.com.squareup.picasso")
        // The path names event 1, component 5 and partner 2.
        val link = shadowOf(NotificationSender.createEventPendingIntent(RuntimeEnvironment.getApplication(), "1/component/5/partners/2")).savedIntent
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val texts = FirstScreen.settle(main, 20_000) { it.contains("News on technology.") }
        // The link must land on partnerDetailsFragment, showing the stored partner's name and
        // text.
        assertEquals(R.id.partnerDetailsFragment, main.navController.currentDestination?.id)
        assertTrue("texts: $texts", texts.containsAll(listOf("Tech Weekly", "News on technology.")))
    }
}
