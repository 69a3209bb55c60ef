package start

import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** Anna's taxi orders of Mobile UX Workshop, opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class TaxiTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        server.start()
        FirstScreen.useServer(server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        try {
            WorkManager.getInstance(app)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(app, Configuration.Builder().build())
        }
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
    }

    @After
    fun stop() = server.stop()

    /** The orders are listed, the cancelled one marked; Cancel on the open one cancels it on the server and marks it too. */
    @Test
    fun myOrdersAreListedAndAnOpenOneIsCancelled() {
        val main = FirstScreen.enterEventMenu("Mobile UX Workshop")
        FirstScreen.tap(main, "Taxi")
        val texts = FirstScreen.settle(main, 15_000) { it.contains("To: Oslo Airport") && it.contains("To: Central Station") }
        assertTrue("texts: $texts", texts.contains("From: Oslo Congress Centre") && texts.count { it == "Cancelled" } == 1)
        // The first row's Cancel is the open order's.
        FirstScreen.tap(main, "Cancel")
        fun canceled() = server.store.find("taxi_orders", "id", 2600).get("canceled").asBoolean
        val after = FirstScreen.settle(main, 15_000) { canceled() && it.count { t -> t == "Cancelled" } == 2 }
        assertTrue(canceled())
        assertEquals("texts: $after", 2, after.count { it == "Cancelled" })
    }
}
