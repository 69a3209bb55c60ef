/*
 * Drives the exhibitor's "Navigate to stand" flow on a signed-in stub server: the list, the
 * details, the sheet of stands, then the interactive map. await pumps the main looper until a
 * condition holds, while fragments and findText locate the sheet and its rows in the view tree.
 * Both tests go through openStandsSheet, and the rotation test checks the recreated activity
 * rather than the old one.
 */
package start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.time.Duration

/** "Navigate to stand" on the details of Harbour Robotics (Stand C2 on Hall A, Stand D1 on Hall B) leads to the floor plan. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ExhibitorStandTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    /** Runs the main looper, its clock moving, until [done] holds. */
    private fun await(timeoutMillis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        // runCatching turns an exception from done into false, such as single() finding no sheet
        // yet; on timeout the loop just ends and the caller's assertions decide.
        while (!runCatching(done).getOrDefault(false) && System.currentTimeMillis() < end) {
            // Each pass advances the looper's clock by 50 ms, then sleeps 20 ms of real time so
            // work off the main thread can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Looks only one level down: the children of each top-level fragment, not the top-level
     * fragments themselves and not deeper ones.
     */
    private fun fragments(main: FragmentActivity) = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    /**
     * Depth-first search for the first TextView whose text equals text exactly, or null if none
     * does.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Opens Harbour Robotics' details and taps "Navigate to stand", which lists its two stands in a sheet. */
    private fun openStandsSheet(main: FragmentActivity): BottomSheetDialogFragment {
        FirstScreen.tap(main, "Exhibitors")
        FirstScreen.settle(main, 20_000) { it.contains("Harbour Robotics") }
        FirstScreen.tap(main, "Harbour Robotics")
        val texts = FirstScreen.settle(main, 20_000) { it.contains("Stands: Stand C2, Stand D1") }
        assertEquals(listOf("Stands: Stand C2, Stand D1"), texts.filter { it.startsWith("Stands:") })
        FirstScreen.tap(main, "Navigate to stand")
        var sheet: BottomSheetDialogFragment? = null
        // sheet is reassigned on every pass because single() throws until exactly one sheet
        // exists; the wait ends once the sheet's view holds a "Stand D1" row.
        await { sheet = fragments(main).filterIsInstance<BottomSheetDialogFragment>().single(); findText(sheet!!.requireView(), "Stand D1") != null }
        return sheet!!
    }

    @Test
    fun navigateToStandPicksOneOfTheStandsAndShowsItHighlightedOnItsHall() {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as FragmentActivity
        val sheet = openStandsSheet(main)
        // The sequence starts at the text view and climbs its parents, so the click lands on the
        // nearest clickable view, which is the row if the text itself isn't clickable.
        findText(sheet.requireView(), "Stand D1")!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.isClickable } }.performClick()
        // A lambda, so each read looks the map fragment up again after the click has brought it
        // in.
        val map = { fragments(main).filterIsInstance<InteractiveMapFragment>().single().interactiveMapViewModel }
        await { map().currentInteractiveMap.value?.name == "Hall B" && map().figures.value!!.any { it.highlighted } }
        assertEquals("Hall B", map().currentInteractiveMap.value?.name)
        // Exactly one figure may be highlighted, and its group id must be 2421.
        assertEquals(listOf(2421), map().figures.value!!.filter { it.highlighted }.map { it.groupId })
    }

    /** A rotation with the stands' sheet open recreates the screen without a crash; the sheet, whose pick would go nowhere, closes. */
    @Test
    fun aRotationWithTheStandsSheetOpenClosesIt() {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as FragmentActivity
        openStandsSheet(main)
        val again = FirstScreen.rotate(main) as FragmentActivity
        // The condition never holds, so this only runs the looper for three seconds to let the
        // recreated screen settle.
        await(3_000) { false }
        assertEquals(emptyList<BottomSheetDialogFragment>(), fragments(again).filterIsInstance<BottomSheetDialogFragment>())
    }
}
