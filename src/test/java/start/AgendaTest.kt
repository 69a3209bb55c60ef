package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Store
import stubs.server.StubServer
import java.time.Duration

/** Anna's agenda of Northern Tech Summit 2030, opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class AgendaTest {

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

    /** Enters the event from the dashboard (its join screen's Join), then opens the side menu's component. */
    private fun openComponent(label: String): Activity {
        val dashboard = FirstScreen.launch()
        FirstScreen.settle(dashboard) { it.contains("Northern Tech Summit 2030") }
        FirstScreen.tap(dashboard, "Northern Tech Summit 2030")
        FirstScreen.settle(dashboard, 3_000) { shadowOf(dashboard).peekNextStartedActivity() != null }
        val intent = shadowOf(dashboard).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val join = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        FirstScreen.settle(join) { it.contains("Join") }
        FirstScreen.tap(join, "Join")
        FirstScreen.settle(join, 15_000) { join.isFinishing }
        val main = FirstScreen.launch()
        FirstScreen.settle(main) { it.contains("Menu") }
        FirstScreen.tap(main, "Menu")
        // The drawer slides open frame by frame.
        val root = main.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            root.draw(canvas)
        }
        FirstScreen.tap(main, label)
        return main
    }

    private fun sessionRow(activity: Activity, name: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.general_schedule_sessions_recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_session_name_text_view).text == name }
    }

    @Test
    fun generalScheduleShowsSessionsByDayAndAddsOneToMyAgenda() {
        val agenda = openComponent("Agenda")
        var texts = FirstScreen.settle(agenda) { it.contains("Opening keynote") }
        assertTrue("texts: $texts", texts.containsAll(listOf("General schedule", "My schedule", "Building for the edge")))
        assertTrue("texts: $texts", "Panel: open hardware" !in texts)

        FirstScreen.tap(agenda, "11")
        texts = FirstScreen.settle(agenda) { it.contains("Panel: open hardware") }
        assertTrue("texts: $texts", texts.contains("Closing and awards") && "Opening keynote" !in texts)

        FirstScreen.tap(agenda, "10")
        FirstScreen.settle(agenda) { it.contains("Opening keynote") }
        sessionRow(agenda, "Opening keynote").findViewById<View>(R.id.item_session_my_agenda_button).performClick()
        fun attending() = server.store.all("attendances").any { Store.text(it, "user_id") == "1" && it.get("session_id").asInt == 1 }
        FirstScreen.settle(agenda) { attending() }
        assertTrue(attending())
    }
}
