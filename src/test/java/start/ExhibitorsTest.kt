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
import android.widget.EditText
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.sephora.R
import stubs.server.StubServer
import java.time.Duration

/** The exhibitors of Northern Tech Summit 2030 (Fjord Labs, VIP, Studio Ask and Harbour Robotics) and its partners, opened from the event's side menu. */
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

    /** Opens an exhibitor's details from the list: its name and description show. */
    private fun openExhibitor(name: String, description: String): Activity {
        val main = openFromMenu("Exhibitors")
        FirstScreen.settle(main, 20_000) { it.contains(name) }
        FirstScreen.tap(main, name)
        FirstScreen.settle(main, 20_000) { it.contains(description) }
        return main
    }

    @Test
    fun theSearchFromAnExhibitorFindsAnotherByNameAndOpensIt() {
        val main = openExhibitor("Fjord Labs", "Sensors for ships.")
        main.findViewById<android.view.View>(R.id.appbar_search_button).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(425, started.requestCode and 0xFFFF)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        search.findViewById<EditText>(R.id.search_edit_text).setText("stud")
        FirstScreen.settle(search, 20_000) { it.contains("Studio Ask") }
        FirstScreen.tap(search, "Studio Ask")
        val result = shadowOf(search)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        val texts = FirstScreen.settle(main, 20_000) { it.contains("Product design studio.") }
        assertEquals(listOf("Product design studio."), texts.filter { it.endsWith("studio.") || it.endsWith("ships.") })
    }

    /** A tag tapped on an exhibitor's details searches the exhibitors by it: those that carry it show, whatever their name. */
    @Test
    fun aTappedTagListsTheExhibitorsThatCarryIt() {
        val main = openExhibitor("Harbour Robotics", "Robots for ports.")
        FirstScreen.tap(main, "Robotics")
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(425, started.requestCode and 0xFFFF)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        val texts = FirstScreen.settle(search, 20_000) { it.contains("Nordic Drones") && it.contains("Harbour Robotics") }
        val names = listOf("Fjord Labs", "Studio Ask", "Harbour Robotics", "Nordic Drones")
        assertEquals(listOf("Harbour Robotics", "Nordic Drones"), texts.filter { it in names })
    }

    @Test
    fun anExhibitorsDetailsShowItsContactsAndOpenTheDialerMailAndContactPerson() {
        val main = openExhibitor("Harbour Robotics", "Robots for ports.")
        val texts = FirstScreen.settle(main, 20_000) { it.contains("Ola Nordmann") && it.contains("Harbour brochure") }
        val shown = listOf("Stand C2", "+47 22 00 24 00", "info@harbour.example", "https://harbour.example", "Ola Nordmann", "Ben Carter", "Harbour brochure")
        assertEquals(shown, shown.filter { it in texts })
        FirstScreen.tap(main, "+47 22 00 24 00")
        assertEquals("tel:+47 22 00 24 00", shadowOf(main).nextStartedActivity.data.toString())
        FirstScreen.tap(main, "info@harbour.example")
        assertEquals("mailto:info@harbour.example", shadowOf(main).nextStartedActivity.data.toString())
        FirstScreen.tap(main, "Ola Nordmann")
        FirstScreen.settle(main, 20_000) { (main as com.quaderel.app.ui.main.MainActivity).navController.currentDestination?.id == R.id.personProfileFragment }
        assertEquals(R.id.personProfileFragment, (main as com.quaderel.app.ui.main.MainActivity).navController.currentDestination?.id)
    }

    @Test
    fun partnersShowByCategoryAndAPartnersDetailsShowItsContacts() {
        val main = openFromMenu("Partners")
        val texts = FirstScreen.settle(main, 20_000) { it.contains("Radio Nord") }
        val shown = listOf("Gold partners", "Nordlys AS", "Media partners", "Tech Weekly", "Radio Nord")
        assertEquals(shown, texts.filter { it in shown })
        FirstScreen.tap(main, "Tech Weekly")
        FirstScreen.settle(main, 20_000) { it.contains("News on technology.") && it.contains("desk@techweekly.example") }
        FirstScreen.tap(main, "desk@techweekly.example")
        assertEquals("mailto:desk@techweekly.example", shadowOf(main).nextStartedActivity.data.toString())
    }
}
