package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.time.Duration

/** The exhibitors of Northern Tech Summit 2030 (Fjord Labs, VIP, and Studio Ask), opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ExhibitorsTest {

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

    /** Enters the event (its join screen's Join), then opens the side menu's item. */
    private fun openFromMenu(item: String): Activity {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(main, item)
        return main
    }

    @Test
    fun listsTheVipExhibitorsThenAllOthersUnderTheirSections() {
        val main = openFromMenu("Exhibitors")
        val texts = FirstScreen.settle(main) { it.contains("Studio Ask") }
        val shown = texts.filter { it in listOf("Featured exhibitors", "Fjord Labs", "All exhibitors", "Studio Ask") }
        assertEquals(listOf("Featured exhibitors", "Fjord Labs", "All exhibitors", "Studio Ask"), shown)
    }
}
