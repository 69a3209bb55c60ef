/*
 * Checks the rules around answering a quiz on the stub server. openQuiz enters the event, opens
 * the named quiz and taps Start. The test moves next, back and next again between the two
 * questions of "Two steps", leaving the second one unanswered. It then expects Submit to show the
 * unanswered-question dialog and the store to hold no response for quiz 2503.
 */
package start

import android.app.Activity
import android.widget.TextView
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** The rules that answering a quiz rests on: moving between its questions and the unanswered-question check. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class QuizRulesTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    /**
     * Taps Start without waiting afterwards, so callers wait for the first question themselves
     * before acting.
     */
    private fun openQuiz(name: String): Activity {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(main, "Quiz")
        FirstScreen.settle(main, 15_000) { it.contains(name) }
        FirstScreen.tap(main, name)
        FirstScreen.settle(main) { it.contains("Start") }
        FirstScreen.tap(main, "Start")
        return main
    }

    @Test
    fun nextAndPreviousMoveBetweenQuestionsAndAnUnansweredOneStopsTheSubmit() {
        val main = openQuiz("Two steps")
        // "Question 1/2" marks the first of two questions, and the answer Cloud must be visible on
        // that same screen.
        assertTrue(FirstScreen.settle(main, 15_000) { it.contains("Question 1/2") }.contains("Cloud"))
        FirstScreen.tap(main, "Cloud")
        FirstScreen.tap(main, main.getString(R.string.label_next))
        assertTrue(FirstScreen.settle(main) { it.contains("Question 2/2") }.contains("Data"))
        // Going back after answering shows question 1 again. The next tap then returns to question
        // 2, which still has no answer.
        FirstScreen.tap(main, main.getString(R.string.label_previous))
        assertTrue(FirstScreen.settle(main) { it.contains("Question 1/2") }.contains("Cloud"))
        FirstScreen.tap(main, main.getString(R.string.label_next))
        FirstScreen.settle(main) { it.contains("Question 2/2") }
        // The second question has no answer: Submit shows the dialog and sends nothing.
        FirstScreen.tap(main, main.getString(R.string.label_submit))
        // Only the dialog is awaited here, with a shorter 5,000 ms limit.
        FirstScreen.settle(main, 5_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(main.getString(R.string.quiz_unanswered_question_error), message.text.toString())
        // Finding no stored response for quiz 2503 shows the guard stopped the submission, not
        // only that a message appeared.
        assertTrue(server.store.all("quiz_responses").none { it.get("quiz_id").asInt == 2503 })
    }
}
