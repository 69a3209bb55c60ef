/*
 * Checks the event's resources screens under Robolectric for a signed-in user, with the data
 * served by a StubServer. Each test signs in first through FirstScreen.signedIn and then reaches
 * the screens through openResources. From there, categories lead to resource lists, where a web
 * resource starts an ACTION_VIEW intent and an HTML resource loads into the in-app web view. Two
 * tests take one category out of the server's store before opening, so that the single-category
 * path runs. The search test builds SearchActivity itself and hands its result back to the main
 * activity by hand.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.sephora.R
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

/** The web resources of Northern Tech Summit 2030 (Slides, Practical), opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ResourcesTest {

    /**
     * JUnit builds a new test instance for every test, so each test gets its own server and store.
     */
    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    /**
     * Runs after every test, also after a failed one, so no server is left running.
     */
    @After
    fun stop() = server.stop()

    /** Enters the event (its join screen's Join), then opens the resources from the side menu. */
    private fun openResources(): Activity {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(main, "Resources")
        return main
    }

    @Test
    fun categoriesOpenAWebResourceInTheBrowserAndAnHtmlOneInTheApp() {
        val main = openResources()
        FirstScreen.settle(main) { it.contains("Slides") && it.contains("Practical") }
        FirstScreen.tap(main, "Slides")
        FirstScreen.settle(main) { it.contains("Keynote slides") && it.contains("Edge talk slides") }
        FirstScreen.tap(main, "Keynote slides")
        // A web resource starts another activity rather than a screen of its own, so the wait
        // polls the started-activity queue. Peek leaves the intent queued for the next line to
        // take.
        FirstScreen.settle(main, 3_000) { shadowOf(main).peekNextStartedActivity() != null }
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://files.example/keynote.pdf", browser.dataString)

        // Back leaves the Slides list, and the wait for "Practical" confirms that the category
        // list is shown again.
        main.onBackPressed()
        FirstScreen.settle(main) { it.contains("Practical") }
        FirstScreen.tap(main, "Practical")
        FirstScreen.settle(main) { it.contains("Getting there") }
        FirstScreen.tap(main, "Getting there")
        // The HTML resource opens inside the app. Its page goes to the web view as data with a
        // base URL, which the shadow records as lastLoadDataWithBaseURL.
        FirstScreen.settle(main) { main.findViewById<WebView>(com.quaderel.sephora.R.id.resource_details_web_view) != null }
        val page = shadowOf(main.findViewById<WebView>(com.quaderel.sephora.R.id.resource_details_web_view)).lastLoadDataWithBaseURL
        assertTrue("page: ${page?.data}", page!!.data.contains("Tram 11 to the door."))
    }

    /** The single-category shortcut: with one category the resources open on its resources at once. */
    @Test
    fun aSingleCategoryOpensAtOnce() {
        // Removing entry 1 of the categories collection leaves a single category, which is what
        // the shortcut path needs.
        server.store.collection("resource_categories").remove(1)
        val main = openResources()
        // No category is tapped here, so the resource names must appear straight after opening.
        val texts = FirstScreen.settle(main) { it.contains("Keynote slides") }
        assertTrue("texts: $texts", texts.contains("Edge talk slides"))
    }

    /** Back on the single category, the first screen of its component, opens the event's side menu and keeps the screen. */
    @Test
    fun backFromTheSingleCategoryOpensTheEventMenu() {
        server.store.collection("resource_categories").remove(1)
        val main = openResources() as com.quaderel.app.ui.main.MainActivity
        // The menu is looked up before Back so that its open state can be polled afterwards.
        val menu = main.findViewById<slidingmenu.SlidingMenu>(R.id.sliding_menu_root_layout)
        // Also waiting for the menu to be closed makes sure that the open state checked later
        // comes from Back.
        FirstScreen.settle(main) { it.contains("Keynote slides") && !menu.isMenuOpened() }
        main.onBackPressed()
        // The drawer slides open over the frames drawn.
        val root = main.window.decorView
        // Drawing needs a bitmap the size of the root view.
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        FirstScreen.settle(main) {
            // Each poll advances the main looper's clock by 20 ms and draws one frame, so the
            // drawer's motion moves on between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            root.draw(canvas)
            menu.isMenuOpened()
        }
        assertTrue(menu.isMenuOpened())
        // Back must not pop the category screen: the navigation destination stays the category
        // fragment.
        assertEquals(R.id.resourcesCategoryFragment, main.navController.currentDestination?.id)
    }

    /** The app bar's search (request 437) finds a resource by its name; the picked HTML one opens in the app. */
    @Test
    fun searchFindsAResourceAndOpensThePickedOne() {
        val main = openResources()
        FirstScreen.settle(main) { it.contains("Slides") && it.contains("Practical") }
        main.findViewById<View>(R.id.appbar_search_button).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        // Only the low 16 bits are compared, since a request started from a fragment can carry the
        // fragment's index in the upper bits.
        assertEquals(437, started.requestCode and 0xFFFF)
        // Robolectric only records started intents, so SearchActivity is built from the captured
        // intent.
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        search.findViewById<EditText>(R.id.search_edit_text).setText("there")
        val found = FirstScreen.settle(search) { it.contains("Getting there") }
        assertTrue("found: $found", "Keynote slides" !in found)
        FirstScreen.tap(search, "Getting there")
        // Delivers the search's result code and intent to the main activity's result handling,
        // which then opens the picked resource.
        shadowOf(main).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        FirstScreen.settle(main) { main.findViewById<WebView>(R.id.resource_details_web_view) != null }
        val page = shadowOf(main.findViewById<WebView>(R.id.resource_details_web_view)).lastLoadDataWithBaseURL
        assertTrue("page: ${page?.data}", page!!.data.contains("Tram 11 to the door."))
    }
}
