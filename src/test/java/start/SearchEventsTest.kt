/*
 * Checks the guest's event search under Robolectric against a StubServer. A touch on the first
 * screen's search bar starts SearchActivity for result with request code 419, and typing "and"
 * must list every matching event across two server pages. Picking one returns RESULT_OK, and the
 * result fed back to the main activity leads to the join screen with the picked event in its
 * "event" extra.
 */
package start

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.quaderel.app.ui.global.joinevent.JoinEventActivity
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class SearchEventsTest {

    /**
     * The server is started as each test instance is built and stopped after the test.
     */
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun findsEventsByTextPageByPageAndOpensThePickedOne() {
        FirstScreen.useServer(server.baseUrl())
        val main = FirstScreen.launch()
        FirstScreen.settle(main) { it.contains("Design Leadership Conference") }
        val now = SystemClock.uptimeMillis()
        // A raw ACTION_DOWN event at (10, 10) inside the layout is dispatched here, not a click.
        main.findViewById<View>(R.id.create_account_search_bar_layout)
            .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(419, started.requestCode and 0xFFFF)

        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        search.findViewById<EditText>(R.id.search_edit_text).setText("and")
        // Four events hold the word: two pages of the server's two.
        val found = listOf("Mobile UX Workshop", "Hands-on Data Workshop", "Retail Innovation Days", "Northern Tech Summit 2030")
        val texts = FirstScreen.settle(search) { it.containsAll(found) }
        // An event without the word must stay out of the results.
        assertTrue("texts: $texts", texts.containsAll(found) && !texts.contains("Partner Forum 2030"))

        FirstScreen.tap(search, "Retail Innovation Days")
        val result = shadowOf(search)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        // The predicate is never true, so this is only a pause that lets the main activity start
        // its screens after the result.
        FirstScreen.settle(main, 2_000) { false }
        // The started screens after the search: the picked event's join screen.
        val join = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component!!.className == JoinEventActivity::class.java.name }
        assertEquals("Retail Innovation Days", (join.extras!!.getSerializable("event") as EventDomainModel).name)
    }
}
