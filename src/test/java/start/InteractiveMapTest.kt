package start

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import com.quaderel.app.ui.event.interactivemap.InteractiveMapFragment
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.sephora.R
import mapview.InteractiveMapView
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
import stubs.server.StubServer
import java.time.Duration

/** The floor plan of Northern Tech Summit 2030 (Hall A: Stand A1 with Fjord Labs, Stand C2 with Harbour Robotics; Hall B: Stand B4 with Studio Ask, Stand D1 with Harbour Robotics). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class InteractiveMapTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    private fun screen(main: Activity) = (main as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<InteractiveMapFragment>().single()

    /** Runs the main looper, its clock moving (layouts, taps), until [done] holds. */
    private fun await(timeoutMillis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Opens the floor plan from the side menu and waits until [hall]'s stands are laid out on the map. */
    private fun openMap(hall: String = "Hall A"): Activity {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(main, "Floor plan")
        await { runCatching { shownFigures(main, hall).isNotEmpty() }.getOrDefault(false) }
        return main
    }

    private fun shownFigures(main: Activity, hall: String) = screen(main).interactiveMapViewModel.let { vm ->
        if (vm.currentInteractiveMap.value?.name == hall) vm.figures.value.orEmpty().filter { it.groupId != null } else emptyList()
    }

    private fun mapView(view: View): InteractiveMapView? = when (view) {
        is InteractiveMapView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { mapView(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** A finger's tap on the map view at (x, y), confirmed once the double-tap time has passed. */
    private fun tapMap(main: Activity, x: Float, y: Float) {
        val view = mapView(main.window.decorView)!!
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun tapStand(main: Activity, standId: Int) {
        val bounds = screen(main).interactiveMapViewModel.figures.value!!.first { it.groupId == standId }.transformedBounds
        tapMap(main, bounds.centerX(), bounds.centerY())
    }

    private fun highlighted(main: Activity) =
        screen(main).interactiveMapViewModel.figures.value!!.filter { it.highlighted }.map { it.groupId }

    @Test
    fun aTappedStandShowsItsExhibitorsAndOneOpensItsDetails() {
        val main = openMap()
        tapStand(main, 2411)
        FirstScreen.settle(main, 20_000) { it.contains("Harbour Robotics") }
        FirstScreen.tap(main, "Harbour Robotics")
        val texts = FirstScreen.settle(main, 20_000) { it.contains("Robots for ports.") }
        assertEquals(listOf("Robots for ports."), texts.filter { it.startsWith("Robots") })
    }

    /** A tap highlights only the tapped stand's figures; a tap beside every stand clears the highlight and shows no sheet. */
    @Test
    fun aTapHighlightsOnlyTheStandHitAndATapBesideClearsIt() {
        val main = openMap()
        tapStand(main, 2410)
        await { highlighted(main).isNotEmpty() }
        assertEquals(listOf(2410), highlighted(main))
        val right = screen(main).interactiveMapViewModel.figures.value!!.maxOf { it.transformedBounds.right }
        tapMap(main, right + 5f, 5f)
        await { highlighted(main).isEmpty() }
        assertEquals(emptyList<Int>(), highlighted(main))
    }

    /** Another hall picked in the map picker shows its stands; a stand found by the search (request 439) switches back to its hall and shows its sheet. */
    @Test
    fun thePickerSwitchesHallsAndASearchedStandOpensOnItsHall() {
        val main = openMap()
        main.findViewById<Spinner>(R.id.interactive_map_names_spinner).setSelection(1)
        await { shownFigures(main, "Hall B").map { it.groupId } == listOf(2420, 2421) }
        assertEquals(listOf(2420, 2421), shownFigures(main, "Hall B").map { it.groupId })
        main.findViewById<View>(R.id.appbar_search_button).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(439, started.requestCode and 0xFFFF)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        search.findViewById<EditText>(R.id.search_edit_text).setText("A1")
        FirstScreen.settle(search, 20_000) { it.contains("Stand A1") }
        FirstScreen.tap(search, "Stand A1")
        val result = shadowOf(search)
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        FirstScreen.settle(main, 20_000) { it.contains("Fjord Labs") }
        await { shownFigures(main, "Hall A").size == 2 && highlighted(main) == listOf(2410) }
        assertEquals(listOf(2410), shownFigures(main, "Hall A").filter { it.highlighted }.map { it.groupId })
    }

    /** A double tap zooms in about the tapped point; a drag pans the stands with the finger, and a tap then finds the stand where it now is. */
    @Test
    fun aDoubleTapZoomsAndADragPansTheStands() {
        val main = openMap()
        val view = mapView(main.window.decorView)!!
        fun bounds() = android.graphics.RectF(screen(main).interactiveMapViewModel.figures.value!!.first { it.groupId == 2410 }.transformedBounds)
        val start = SystemClock.uptimeMillis()
        fun touch(down: Long, at: Long, action: Int, x: Float, y: Float) =
            view.dispatchTouchEvent(MotionEvent.obtain(start + down, start + at, action, x, y, 0))
        val before = bounds()
        val (x, y) = before.centerX() to before.centerY()
        touch(0, 0, MotionEvent.ACTION_DOWN, x, y)
        touch(0, 50, MotionEvent.ACTION_UP, x, y)
        touch(150, 150, MotionEvent.ACTION_DOWN, x, y)
        touch(150, 200, MotionEvent.ACTION_UP, x, y)
        await { bounds().width() > before.width() * 1.1f }
        val zoomed = bounds()
        assertTrue("$before -> $zoomed", zoomed.width() > before.width() * 1.1f)
        assertEquals(x, zoomed.centerX(), 1f)
        assertEquals(y, zoomed.centerY(), 1f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val drag = SystemClock.uptimeMillis() - start
        touch(drag, drag, MotionEvent.ACTION_DOWN, x, y)
        touch(drag, drag + 20, MotionEvent.ACTION_MOVE, x + 30f, y + 20f)
        touch(drag, drag + 40, MotionEvent.ACTION_MOVE, x + 60f, y + 40f)
        touch(drag, drag + 60, MotionEvent.ACTION_UP, x + 60f, y + 40f)
        await { bounds().centerX() > x + 1f }
        val panned = bounds()
        assertEquals(x + 60f, panned.centerX(), 1f)
        assertEquals(y + 40f, panned.centerY(), 1f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        tapMap(main, panned.centerX(), panned.centerY())
        await { highlighted(main).isNotEmpty() }
        assertEquals(listOf(2410), highlighted(main))
    }
}
