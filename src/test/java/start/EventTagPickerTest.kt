/*
 * Robolectric tests of the event tag picker against a StubServer, signed in as Anna. With her tags
 * marked unsaved through FirstScreen.tagsSaved(false), entering Northern Tech Summit 2030 should
 * make MainActivity start EventTagPickerActivity. The picker is built from the recorded intent and
 * its rows are read by rows. Unchecking "Software" and saving must close the picker and leave one
 * tag id in the store, and a fresh launch must start no screen.
 */
package start

import android.os.Looper
import com.quaderel.app.ui.event.tag.EventTagPickerActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.common.MeetingCheckboxView
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EventTagPickerTest {

    /**
     * The server is started as the test instance is built.
     */
    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /** The event's tags as the picker's rows show them: name to checked. */
    private fun rows(picker: EventTagPickerActivity): Map<String, Boolean> {
        // Only child views attached to the RecyclerView are read, so rows not laid out are
        // missing. A repeated name keeps the last row's state.
        val list = picker.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.event_tag_picker_recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.findViewById<android.widget.TextView>(R.id.item_tag_picker_meeting_tag).text.toString() to
                it.findViewById<MeetingCheckboxView>(R.id.item_tag_picker_checkbox).isChecked
        }
    }

    /** The screen the main screen has started: the picker, once entering the event opened it by itself. */
    private fun openedPicker(main: MainActivity): EventTagPickerActivity {
        val picker = EventTagPickerActivity::class.java.name
        // The start is peeked, not taken, so the next line can still read it.
        FirstScreen.settle(main, 15_000) { shadowOf(main).peekNextStartedActivity()?.component?.className == picker }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(picker, intent.component!!.className)
        return Robolectric.buildActivity(EventTagPickerActivity::class.java, intent).setup().get()
    }

    @Test
    fun enteringAnEventOpensItsTagPickerUntilItsTagsAreSaved() {
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        // Marking the tags unsaved before entering makes the picker due.
        FirstScreen.tagsSaved(false)
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as MainActivity
        // The event has tags to pick from: entering it opens the picker over the event.
        val picker = openedPicker(main)
        FirstScreen.settle(picker, 15_000) { it.contains("Software") }
        // One extra second on the main looper gives the picker time to close by itself after
        // loading, which the next line rules out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse("the picker closed once its tags loaded", picker.isFinishing)
        // Both of the event's tags start checked.
        assertEquals(mapOf("Hardware" to true, "Software" to true), rows(picker))

        FirstScreen.tap(picker, "Software")
        FirstScreen.settle(picker) { rows(picker)["Software"] == false }
        assertTrue(!picker.isFinishing)
        FirstScreen.tap(picker, "Save")
        FirstScreen.settle(picker, 15_000) { picker.isFinishing }
        assertTrue("the picker closes once the tags are saved", picker.isFinishing)
        val tags = server.store.userByEmail("anna@example.com").getAsJsonArray("tags")
        // With "Software" unchecked, only one id, 2000, is stored.
        assertEquals(listOf(2000), tags.map { it.asJsonObject.get("id").asInt })

        // Entering the event again: its tags are saved, so the picker stays closed.
        val again = FirstScreen.launch() as MainActivity
        FirstScreen.awaitEventHome(again)
        // The wait allows 5000 for any start to appear; the assertion then expects none.
        FirstScreen.settle(again, 5_000) { shadowOf(again).peekNextStartedActivity() != null }
        assertNull(shadowOf(again).peekNextStartedActivity())
    }
}
