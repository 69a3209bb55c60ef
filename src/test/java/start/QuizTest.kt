/*
 * Runs the event's quiz screens against the stub server. Every test signs in, opens Quiz from the
 * event's side menu, then taps through lists, details and questions by their visible text. Answers
 * are checked on both sides: in the question screen's view model before Submit, and in the store's
 * quiz_responses afterwards, filtered by quiz id. The helpers share these steps: screen finds the
 * single question fragment, answerAndSubmit waits until an answer is held before submitting,
 * assertResultShown reads the latest showing dialog, and tapIn climbs from a label to its
 * clickable ancestor.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.Store
import stubs.server.StubServer
import java.time.Duration

/** Anna's quizzes of Northern Tech Summit 2030, opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class QuizTest {

    /**
     * A new stub server for each test instance, stopped after each test, so stored responses from
     * one test never affect another.
     */
    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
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
        answerAndSubmit(main, "Wednesday")
        // Keeps responses for quiz 2500 from user "1". The user id is compared as text, the way
        // the store holds it.
        fun answers() = server.store.all("quiz_responses").filter { it.get("quiz_id").asInt == 2500 && Store.text(it, "user_id") == "1" }
        FirstScreen.settle(main, 15_000) { answers().isNotEmpty() }
        // The nested single() calls require exactly one submission holding exactly one response,
        // and that response's answer_id must be 2500.
        assertEquals(2500, answers().single().getAsJsonArray("responses").single().asJsonObject.get("answer_id").asInt)
        // Its results are visible: the result screen shows the score.
        assertResultShown(main)
    }

    @Test
    fun aRowsStartOpensThatQuizsDetailsAndItsQuestion() {
        val main = openQuizzes()
        FirstScreen.settle(main, 15_000) { it.contains("Quick check") }
        // Depth-first search for the text view reading "Quick check". Its parent is then used as
        // the row, so tapIn finds that row's own Start and not another quiz's.
        fun titled(view: android.view.View): android.view.View? = when {
            view is android.widget.TextView && view.text?.toString() == "Quick check" -> view
            view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { titled(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        tapIn(titled(main.window.decorView)!!.parent as android.view.View, "Start")
        FirstScreen.settle(main) { it.contains("1 question") }
        FirstScreen.tap(main, "Start")
        // Seeing the question text proves the row's Start led through the details screen to the
        // question.
        val texts = FirstScreen.settle(main, 10_000) { it.contains("Wednesday") }
        assertTrue("texts: $texts", texts.contains("Wednesday"))
    }

    /** The result dialog of a passed quiz with one correct answer of one. */
    private fun assertResultShown(main: Activity) {
        // Returns an empty list while no dialog is showing, so the settle condition stays false
        // until the result dialog appears.
        fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { FirstScreen.visibleTexts(it) }.orEmpty()
        FirstScreen.settle(main, 15_000) { dialogTexts().contains("1 of 1 answers correct") }
        assertTrue("dialog: ${dialogTexts()}", dialogTexts().containsAll(listOf("Quiz passed", "1 of 1 answers correct")))
    }

    /**
     * single() fails if no question fragment, or more than one, is attached.
     */
    private fun screen(main: Activity) = (main as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<QuizQuestionFragment>().single()

    /** Taps the answer, waits until the screen's view model holds it as stored, then submits. */
    private fun answerAndSubmit(main: Activity, answer: String) {
        FirstScreen.settle(main, 10_000) { it.contains(answer) }
        FirstScreen.tap(main, answer)
        // Submit is held back until some answer in the current question's map is non-null, since
        // the tap may not have been stored yet.
        FirstScreen.settle(main, 15_000) { screen(main).viewModel.currentQuestion?.answersWithResponses?.values?.any { it != null } == true }
        FirstScreen.tap(main, main.getString(com.quaderel.sephora.R.string.label_submit))
    }

    @Test
    fun theCompletedTabListsMyAnsweredQuizAndOpensItsResult() {
        val main = openQuizzes()
        FirstScreen.settle(main, 15_000) { it.contains("Completed") }
        FirstScreen.tap(main, "Completed")
        FirstScreen.settle(main, 15_000) { it.contains("Warm-up") }
        FirstScreen.tap(main, "Warm-up")
        assertResultShown(main)
    }

    @Test
    fun aQuizWithHiddenResultsShowsMyAnswersOnceSubmitted() {
        val main = openQuizzes()
        FirstScreen.settle(main, 15_000) { it.contains("Feedback") }
        FirstScreen.tap(main, "Feedback")
        FirstScreen.settle(main) { it.contains("Start") }
        FirstScreen.tap(main, "Start")
        answerAndSubmit(main, "Very useful")
        // Both the "Your answers" heading and the chosen answer must show, while the unchosen
        // option "Not really" must not.
        val shown = FirstScreen.settle(main, 15_000) { it.contains("Your answers") && it.contains("Very useful") }
        assertTrue(shown.contains("Your answers") && "Not really" !in shown)
        // Exactly one stored response set for quiz 2502 means the answers went out in a single
        // submission.
        assertEquals(1, server.store.all("quiz_responses").count { it.get("quiz_id").asInt == 2502 })
    }

    @Test
    fun checkboxAnswersReachTheServer() {
        val main = openQuizzes()
        FirstScreen.settle(main, 15_000) { it.contains("Mixed") }
        FirstScreen.tap(main, "Mixed")
        FirstScreen.settle(main) { it.contains("Start") }
        FirstScreen.tap(main, "Start")
        FirstScreen.settle(main, 10_000) { it.contains("Talks") }
        // Counts non-null responses across all questions, not only the current one, so each
        // checked box adds one: 1 after Talks, 2 after Workshops.
        fun responses() = screen(main).viewModel._quizQuestions.flatMap { q -> q.answersWithResponses.values.filterNotNull() }
        // Each checked box is kept beside the others.
        FirstScreen.tap(main, "Talks")
        FirstScreen.settle(main, 15_000) { responses().size == 1 }
        FirstScreen.tap(main, "Workshops")
        FirstScreen.settle(main, 15_000) { responses().size == 2 }
        FirstScreen.tap(main, main.getString(com.quaderel.sephora.R.string.label_submit))
        fun sent() = server.store.all("quiz_responses").firstOrNull { it.get("quiz_id").asInt == 2504 }
        FirstScreen.settle(main, 15_000) { sent() != null }
        // Compared as sets, so the order of the sent answers does not matter; both 2550 and 2551
        // must be present.
        assertEquals(setOf(2550, 2551), sent()!!.getAsJsonArray("responses").map { it.asJsonObject.get("answer_id").asInt }.toSet())
    }

    @Test
    fun aTypedTextAnswerReachesTheServer() {
        val main = openQuizzes()
        FirstScreen.settle(main, 15_000) { it.contains("Open words") }
        FirstScreen.tap(main, "Open words")
        FirstScreen.settle(main) { it.contains("Start") }
        FirstScreen.tap(main, "Start")
        FirstScreen.settle(main, 10_000) { it.contains("What should we improve?") }
        // The text is set on the field directly rather than typed. The wait below confirms the
        // view model picked it up before Submit is tapped.
        main.findViewById<android.widget.EditText>(com.quaderel.sephora.R.id.quiz_answer_text_edit_text).setText("More coffee")
        FirstScreen.settle(main, 15_000) { screen(main).viewModel.currentQuestion?.answersWithResponses?.values?.any { it?.text == "More coffee" } == true }
        FirstScreen.tap(main, main.getString(com.quaderel.sephora.R.string.label_submit))
        fun sent() = server.store.all("quiz_responses").firstOrNull { it.get("quiz_id").asInt == 2505 }
        FirstScreen.settle(main, 15_000) { sent() != null }
        // A typed answer is read from value rather than answer_id.
        assertEquals("More coffee", sent()!!.getAsJsonArray("responses").single().asJsonObject.get("value").asString)
    }

    @Test
    fun theCompletedTabsFilterHidesTheModeTurnedOff() {
        val main = openQuizzes()
        FirstScreen.settle(main, 15_000) { it.contains("Completed") }
        FirstScreen.tap(main, "Completed")
        FirstScreen.settle(main, 15_000) { it.containsAll(listOf("Warm-up", "Past survey")) }
        // The filter button is in the app bar, so it is found from the activity.
        main.findViewById<android.view.View>(com.quaderel.sephora.R.id.appbar_filter_button).performClick()
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        FirstScreen.settle(main) { dialog()?.let { d -> FirstScreen.visibleTexts(d).contains("SURVEY") } == true }
        // The filter dialog has its own window, so it is searched from its decor view, not from
        // main's. The SURVEY option is tapped before Apply.
        tapIn(dialog()!!, "SURVEY")
        tapIn(dialog()!!, "Apply")
        val texts = FirstScreen.settle(main) { "Past survey" !in it }
        assertTrue("texts: $texts", "Warm-up" in texts && "Past survey" !in texts)
        // A visible indicator in the app bar shows that a filter is now applied.
        assertTrue(main.findViewById<android.view.View>(com.quaderel.sephora.R.id.appbar_filter_indicator).isShown)
    }

    /** Taps the text's view, or the nearest clickable view that holds it, inside root (a dialog has its own window). */
    private fun tapIn(root: android.view.View, text: String) {
        // Same depth-first text search as titled above, returning the first exact match.
        fun find(view: android.view.View): android.view.View? = when {
            view is android.widget.TextView && view.text?.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        // When the label is missing, the failure lists the texts that were visible instead.
        var view = find(root) ?: throw AssertionError("No \"$text\" in ${FirstScreen.visibleTexts(root)}")
        // Climbs parents until it reaches a clickable view, because the matched text view may not
        // be clickable itself.
        while (!view.isClickable) view = view.parent as android.view.View
        view.performClick()
    }
}
