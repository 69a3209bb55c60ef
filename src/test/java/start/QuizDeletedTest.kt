/*
 * Checks that a quiz deleted on the stub server closes its open question screen. The test signs in
 * with the live channel on and starts a quiz so its first question shows. It then removes the quiz
 * record and pushes a component_updated event on the event's channel. Finally it expects no
 * question fragment, the question text gone, and the deleted-quiz error shown in the latest
 * dialog.
 */
package start

import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** A quiz deleted on the server while its question screen is open, told through the event's live channel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class QuizDeletedTest {

    private val server = StubServer()

    /**
     * live = true enables the channel the update is pushed through. The teardown calls stopLive
     * instead of server.stop to match.
     */
    @Before
    fun signIn() = FirstScreen.signedIn(server, live = true)

    @After
    fun stop() = FirstScreen.stopLive(server)

    @Test
    fun aQuizDeletedOnTheServerClosesItsQuestionScreen() {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as FragmentActivity
        FirstScreen.tap(main, "Quiz")
        FirstScreen.settle(main, 15_000) { it.contains("Quick check") }
        FirstScreen.tap(main, "Quick check")
        FirstScreen.settle(main) { it.contains("Start") }
        FirstScreen.tap(main, "Start")
        // Waits for the question text and for the app's subscription to the event-1 channel, so
        // the trigger below has a listener.
        FirstScreen.settle(main, 15_000) { it.contains("Wednesday") && server.live.hasSubscriber("event-1") }
        fun questionScreens() = main.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<QuizQuestionFragment>()
        assertTrue(questionScreens().isNotEmpty())

        // The store record is removed before the event is sent, so the server already lacks quiz
        // 2500 when the app reacts.
        server.store.collection("quizzes").remove(server.store.find("quizzes", "id", 2500))
        // The payload names the destroy activity, component 8 and item 2500 (the deleted quiz's
        // id), all as string properties.
        server.live.trigger("event-1", "component_updated", JsonObject().apply {
            addProperty("activity", "survey_quiz_destroy")
            addProperty("component_id", "8")
            addProperty("item_id", "2500")
        })
        FirstScreen.settle(main, 15_000) { questionScreens().isEmpty() }
        assertTrue("Wednesday" !in FirstScreen.visibleTexts(main.window.decorView))
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(FirstScreen.visibleTexts(dialog).contains(main.getString(com.quaderel.sephora.R.string.quiz_deleted_error)))
    }
}
