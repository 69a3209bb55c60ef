/*
 * Signs in, joins an event from the dashboard and checks the result in the StubServer's stored
 * user record rather than on screen. Each step waits with FirstScreen.settle for the state the
 * next one needs. The join screen is built by hand from the intent the dashboard started. The
 * server is stopped in finally, so a failed assertion still shuts it down.
 */
package start

import android.app.Activity
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Store
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class JoinEventTest {

    @Test
    fun joinsAnEventFromTheDashboard() {
        val server = StubServer().start()
        try {
            FirstScreen.useServer(server.baseUrl())
            val login = FirstScreen.signIn("anna@example.com", "anna-pass")
            FirstScreen.settle(login, 15_000) { login.isFinishing }
            val main = FirstScreen.launch()
            FirstScreen.settle(main) { it.contains("Retail Innovation Days") }
            FirstScreen.tap(main, "Retail Innovation Days")
            // Robolectric records the started activity instead of launching it. This wait holds
            // until the dashboard's tap has queued one.
            FirstScreen.settle(main, 3_000) { shadowOf(main).peekNextStartedActivity() != null }
            val intent = shadowOf(main).nextStartedActivity ?: throw AssertionError("No join screen started")
            // Robolectric records the started activity without launching it, so the class named in
            // the intent is looked up and built here.
            @Suppress("UNCHECKED_CAST")
            val joinClass = Class.forName(intent.component!!.className) as Class<Activity>
            val join = Robolectric.buildActivity(joinClass, intent).setup().get()
            FirstScreen.settle(join) { it.contains("Join") }
            FirstScreen.tap(join, "Join")
            val anna = server.store.find("users", "id", "1")
            // Checks the user's event_ids array for event id 3 on each call, so the settle below
            // polls until the server has stored the join.
            fun joined() = Store.contains(anna.getAsJsonArray("event_ids"), JsonPrimitive(3))
            FirstScreen.settle(join, 15_000) { joined() }
            assertTrue("events: ${anna.get("event_ids")}", joined())
        } finally {
            server.stop()
        }
    }
}
