/*
 * Robolectric tests of event banners against a StubServer, both signed in as Anna. The first
 * reaches Harbour Banner Expo through the dashboard's Workshops list and joins it. It then
 * relaunches the app and expects it to start BannerActivity with a bound image. The second enters
 * Northern Tech Summit 2030 and reads, through Room, the banner rows stored for event 1.
 */
package start

import android.content.Intent
import com.quaderel.app.ui.event.banner.BannerActivity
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

/** The popup banner of Harbour Banner Expo (server-data-banner.json), shown when Anna enters the event. */
@RunWith(RobolectricTestRunner::class)
class EventBannerTest {

    /**
     * The server is started as the test instance is built, before any test body runs.
     */
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun enteringAnEventWithABannerOpensTheBannerScreenShowingIt() {
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        val dashboard = FirstScreen.launch()
        FirstScreen.settle(dashboard) { it.contains("Workshops") }
        FirstScreen.tap(dashboard, "Workshops")
        FirstScreen.settle(dashboard) { it.contains("Harbour Banner Expo") }
        FirstScreen.tap(dashboard, "Harbour Banner Expo")
        // nextStartedActivity takes the recorded start off the queue, so the first one found is
        // kept, and later rounds of the wait do not replace it with null.
        var intent: Intent? = null
        FirstScreen.settle(dashboard, 3_000) {
            intent = intent ?: shadowOf(dashboard).nextStartedActivity
            intent != null
        }
        // The join screen's class is loaded by the name in the recorded intent and built with that
        // intent.
        val join = Robolectric.buildActivity(Class.forName(intent!!.component!!.className).asSubclass(android.app.Activity::class.java), intent).setup().get()
        FirstScreen.settle(join) { it.contains("Join") }
        FirstScreen.tap(join, "Join")
        FirstScreen.settle(join, 15_000) { join.isFinishing }

        val main = FirstScreen.launch()
        var banner: Intent? = null
        FirstScreen.settle(main, 15_000) {
            // Recorded starts are drained until one is BannerActivity; any other start read on the
            // way is dropped.
            banner = banner ?: generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == BannerActivity::class.java.name }
            banner != null
        }
        assertEquals(BannerActivity::class.java.name, banner?.component?.className)
        val screen = Robolectric.buildActivity(BannerActivity::class.java, banner).setup().get()
        val image = screen.findViewById<android.view.View>(R.id.banner_image_view)
        // A click listener on the image marks the banner as bound to its view.
        FirstScreen.settle(screen, 15_000) { image.hasOnClickListeners() }
        assertTrue("the banner is not shown", image.hasOnClickListeners())
    }

    /** Northern Tech Summit 2030's two banners, placed at the top and the bottom, are stored when Anna enters the event. */
    @Test
    fun enteringAnEventStoresItsTopAndBottomBanners() {
        FirstScreen.useServer(server.baseUrl())
        FirstScreen.startWorkManager()
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        // The same "sephora.db" file is opened by name, with main-thread queries allowed because
        // the test reads it from the main thread.
        val db = androidx.room.Room.databaseBuilder(main, com.quaderel.data.database.RoomDB::class.java, "sephora.db").allowMainThreadQueries().build()
        // The lambda runs the query afresh on each call, so the wait sees rows stored after it
        // began. `order` is quoted because ORDER is an SQL keyword.
        val placements = {
            db.query("SELECT placement FROM BannerModel WHERE eventId = 1 ORDER BY `order`", null)
                .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }
        FirstScreen.settle(main) { placements().size == 2 }
        // The rows come back sorted by `order`, so top must come before bottom.
        assertEquals(listOf("top", "bottom"), placements())
        db.close()
    }
}
