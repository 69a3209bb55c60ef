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
import stubs.server.Store
import stubs.server.StubServer
import java.time.Duration

/** Anna's quizzes of Northern Tech Summit 2030, opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class QuizTest {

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

    /** Enters the event from the dashboard (its join screen's Join), then opens the side menu's Quiz. */
    private fun openQuizzes(): Activity {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(main, "Quiz")
        return main
    }

    @Test
    fun anUncompletedQuizOpensFromItsDetailsAndItsAnswerReachesTheServer() {
        val main = openQuizzes()
        FirstScreen.settle(main, 15_000) { it.contains("Quick check") }
        FirstScreen.tap(main, "Quick check")
        FirstScreen.settle(main) { it.contains("1 question") }
        FirstScreen.tap(main, "Start")
        FirstScreen.settle(main, 10_000) { it.contains("Wednesday") }
        FirstScreen.tap(main, "Wednesday")
        FirstScreen.settle(main, 2_000) { false }
        FirstScreen.tap(main, main.getString(com.quaderel.sephora.R.string.label_submit))
        fun answers() = server.store.all("quiz_responses").filter { it.get("quiz_id").asInt == 2500 && Store.text(it, "user_id") == "1" }
        FirstScreen.settle(main, 15_000) { answers().isNotEmpty() }
        assertEquals(2500, answers().single().getAsJsonArray("responses").single().asJsonObject.get("answer_id").asInt)
    }
}
