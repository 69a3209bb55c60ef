package start

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The audio-visual library of Mobile UX Workshop, opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class AudioVisualTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        server.start()
        FirstScreen.useServer(server.baseUrl())
        FirstScreen.restartWorkManager()
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
    }

    @After
    fun stop() = server.stop()

    /** The audio-visual library lists its categories; one opens on its entries, and an entry opens in the browser. */
    @Test
    fun audioVisualCategoriesOpenOnTheirEntries() {
        val main = FirstScreen.enterEventMenu("Mobile UX Workshop")
        // The library shows what entering the event pre-loaded (the event's work), as it stood when the screen opened.
        fun work() = WorkManager.getInstance(main).getWorkInfosByTag("event_work_6").get()
        FirstScreen.settle(main, 20_000) { work().isNotEmpty() && work().all { it.state.isFinished } }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), work().map { it.state })
        FirstScreen.tap(main, "Audio-visual")
        FirstScreen.settle(main, 15_000) { it.contains("Talks") && it.contains("Workshops") }
        FirstScreen.tap(main, "Talks")
        val texts = FirstScreen.settle(main, 15_000) { it.contains("Opening talk video") && it.contains("Closing talk audio") }
        assertTrue("texts: $texts", "Prototyping recording" !in texts)
        FirstScreen.tap(main, "Opening talk video")
        FirstScreen.settle(main, 3_000) { shadowOf(main).peekNextStartedActivity() != null }
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://videos.example/opening", browser.dataString)
    }
}
