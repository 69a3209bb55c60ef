/*
 * Exercises the exhibitor and partner screens of a signed-in event end to end against a
 * StubServer, a new one for each test that is stopped after it. Tests reach a screen through
 * openFromMenu or openExhibitor and wait on FirstScreen.settle for expected texts. They then tap
 * and assert on those texts, on intents the activity started, or on records in the server's store.
 * Search screens are built by hand from the intent the activity started for result, and their
 * result is handed back with receiveResult.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.view.View
import android.widget.EditText
import com.quaderel.app.ui.main.MainActivity
import org.junit.Assert.assertTrue
import stubs.server.Store
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.sephora.R
import stubs.server.StubServer
import java.time.Duration

/** The exhibitors of Northern Tech Summit 2030 (Fjord Labs, VIP, Studio Ask and Harbour Robotics) and its partners, opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ExhibitorsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own server and store.
     */
    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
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
        // Filtering keeps the texts' own order, so the assertion checks that each section title
        // comes before its exhibitors.
        val shown = texts.filter { it in listOf("Featured", "Fjord Labs", "All exhibitors", "Studio Ask") }
        assertEquals(listOf("Featured", "Fjord Labs", "All exhibitors", "Studio Ask"), shown)
    }

    /** Opens an exhibitor's details from the list: its name and description show. */
    private fun openExhibitor(name: String, description: String): Activity {
        val main = openFromMenu("Exhibitors")
        FirstScreen.settle(main, 20_000) { it.contains(name) }
        FirstScreen.tap(main, name)
        // Waiting for the description rather than the name confirms the details screen has
        // replaced the list, where the name already showed.
        FirstScreen.settle(main, 20_000) { it.contains(description) }
        return main
    }

    @Test
    fun theSearchFromAnExhibitorFindsAnotherByNameAndOpensIt() {
        val main = openExhibitor("Fjord Labs", "Sensors for ships.")
        main.findViewById<android.view.View>(R.id.appbar_search_button).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        // Only the low 16 bits are compared, so any bits set above the request code don't break
        // the check.
        assertEquals(425, started.requestCode and 0xFFFF)
        // Robolectric doesn't launch the started activity, so the test builds SearchActivity from
        // the captured intent and runs it through setup.
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        // A lowercase prefix must still find the exhibitor, so the search is expected to match
        // regardless of case.
        search.findViewById<EditText>(R.id.search_edit_text).setText("stud")
        FirstScreen.settle(search, 20_000) { it.contains("Studio Ask") }
        FirstScreen.tap(search, "Studio Ask")
        val result = shadowOf(search)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // receiveResult pairs the search's result code and intent with the earlier request through
        // that same intent.
        shadowOf(main).receiveResult(started.intent, result.resultCode, result.resultIntent)
        val texts = FirstScreen.settle(main, 20_000) { it.contains("Product design studio.") }
        // Of the two descriptions only the new one may remain, so the first exhibitor's details
        // are replaced, not stacked.
        assertEquals(listOf("Product design studio."), texts.filter { it.endsWith("studio.") || it.endsWith("ships.") })
    }

    /** A tag tapped on an exhibitor's details searches the exhibitors by it: those that carry it show, whatever their name. */
    @Test
    fun aTappedTagListsTheExhibitorsThatCarryIt() {
        val main = openExhibitor("Harbour Robotics", "Robots for ports.")
        // The tag is tapped by its text like any other view; it starts the same search, request
        // 425, with results already filtered.
        FirstScreen.tap(main, "Robotics")
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(425, started.requestCode and 0xFFFF)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        val texts = FirstScreen.settle(search, 20_000) { it.contains("Nordic Drones") && it.contains("Harbour Robotics") }
        val names = listOf("Fjord Labs", "Studio Ask", "Harbour Robotics", "Nordic Drones")
        // Only the two exhibitors carrying the tag show, one of them with no such word in its
        // name; the two without it are absent.
        assertEquals(listOf("Harbour Robotics", "Nordic Drones"), texts.filter { it in names })
    }

    @Test
    fun anExhibitorsDetailsShowItsContactsAndOpenTheDialerMailAndContactPerson() {
        val main = openExhibitor("Harbour Robotics", "Robots for ports.")
        val texts = FirstScreen.settle(main, 20_000) { it.contains("Ola Nordmann") && it.contains("Harbour brochure") }
        val shown = listOf("Stand C2", "+47 22 00 24 00", "info@harbour.example", "https://harbour.example", "Ola Nordmann", "Ben Carter", "Harbour brochure")
        // Comparing shown with its own filter checks that every value is present, whatever their
        // order on screen.
        assertEquals(shown, shown.filter { it in texts })
        FirstScreen.tap(main, "+47 22 00 24 00")
        // The phone number goes into the tel: URI as shown, spaces included.
        assertEquals("tel:+47 22 00 24 00", shadowOf(main).nextStartedActivity.data.toString())
        FirstScreen.tap(main, "info@harbour.example")
        assertEquals("mailto:info@harbour.example", shadowOf(main).nextStartedActivity.data.toString())
        FirstScreen.tap(main, "Ola Nordmann")
        // Tapping a contact person navigates inside the activity, so the wait is on the nav
        // controller's destination rather than on a text.
        FirstScreen.settle(main, 20_000) { (main as com.quaderel.app.ui.main.MainActivity).navController.currentDestination?.id == R.id.personProfileFragment }
        assertEquals(R.id.personProfileFragment, (main as com.quaderel.app.ui.main.MainActivity).navController.currentDestination?.id)
    }

    @Test
    fun partnersShowByCategoryAndAPartnersDetailsShowItsContacts() {
        val main = openFromMenu("Partners")
        val texts = FirstScreen.settle(main, 20_000) { it.contains("Radio Nord") }
        val shown = listOf("Gold partners", "Nordlys AS", "Media partners", "Tech Weekly", "Radio Nord")
        // Filtering keeps screen order, so categories and their partners must appear in exactly
        // this sequence.
        assertEquals(shown, texts.filter { it in shown })
        FirstScreen.tap(main, "Tech Weekly")
        FirstScreen.settle(main, 20_000) { it.contains("News on technology.") && it.contains("desk@techweekly.example") }
        FirstScreen.tap(main, "desk@techweekly.example")
        assertEquals("mailto:desk@techweekly.example", shadowOf(main).nextStartedActivity.data.toString())
    }

    /** The partners' search (request 442) finds a partner by name and the picked one's details open. */
    @Test
    fun thePartnersSearchFindsAPartnerAndOpensItsDetails() {
        val main = openFromMenu("Partners")
        FirstScreen.settle(main, 20_000) { it.contains("Radio Nord") }
        main.findViewById<View>(R.id.appbar_search_button).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        // The partners' search uses its own request code, distinct from the exhibitors' 425.
        assertEquals(442, started.requestCode and 0xFFFF)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        search.findViewById<EditText>(R.id.search_edit_text).setText("radio")
        FirstScreen.settle(search, 20_000) { it.contains("Radio Nord") }
        FirstScreen.tap(search, "Radio Nord")
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        shadowOf(main).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        val texts = FirstScreen.settle(main, 20_000) { it.contains("Morning show on site.") }
        // The texts go into the failure message so a failing run shows what the screen held.
        assertTrue("texts: $texts", texts.contains("Morning show on site."))
    }

    /** Harbour Robotics' video, its one social link and its attachment open; its contact user (Ben Carter) is called by video. */
    @Test
    fun anExhibitorsVideoSocialLinkAndAttachmentOpenAndItsContactUserIsCalled() {
        val main = openExhibitor("Harbour Robotics", "Robots for ports.")
        FirstScreen.settle(main, 20_000) { it.contains("Ben Carter") }
        val video = main.findViewById<View>(R.id.exhibitor_details_watch_video_button)
        // isShown needs the view and all its ancestors visible, so a button inside a hidden
        // section counts as not shown.
        assertTrue(video.isShown)
        video.performClick()
        assertEquals("https://video.example/harbour", shadowOf(main).nextStartedActivity.data.toString())
        val socials = listOf(R.id.exhibitor_details_social_facebook_image_button, R.id.exhibitor_details_social_twitter_image_button,
            R.id.exhibitor_details_social_linkedin_image_button, R.id.exhibitor_details_social_instagram_image_button,
            R.id.exhibitor_details_social_youtube_image_button).map { main.findViewById<View>(it) }
        // Only the first of the five social buttons shows, since the exhibitor has a single social
        // link.
        assertEquals(listOf(true, false, false, false, false), socials.map { it.isShown })
        socials[0].performClick()
        assertEquals("https://facebook.example/harbour", shadowOf(main).nextStartedActivity.data.toString())
        FirstScreen.tap(main, "Harbour brochure")
        assertEquals("https://harbour.example/brochure.pdf", shadowOf(main).nextStartedActivity.data.toString())
        val list = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.exhibitor_details_contact_persons_recycler_view)
        // childCount counts only rows the RecyclerView has laid out, so this relies on every
        // contact row fitting on the 1400dp-tall screen.
        val calls = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.item_exhibitor_contact_video_call_button) }
        // Exactly one contact row may offer a video call; single fails on none or on more than
        // one.
        calls.single { it.isShown }.performClick()
        // The call is checked in the server's store: a video_calls record from user 1, the id the
        // feed wall tests also see for the signed-in user, to user 2.
        val called = { server.store.all("video_calls").any { Store.text(it, "from_user_id") == "1" && Store.text(it, "to_user_id") == "2" } }
        FirstScreen.settle(main, 20_000) { called() }
        assertTrue(called())
    }

    /** Tech Weekly keeps its contacts and socials for internal (authorized) viewers: shown to them, hidden from others. */
    @Test
    fun aPartnersPrivateContactsAndSocialsShowOnlyToInternalViewers() {
        // The stub's partner JSON is changed before the screen opens, so the server serves the two
        // added links for the first partner of category 2.
        val techWeekly = server.store.find("partner_categories", "id", 2).getAsJsonArray("partners")[0].asJsonObject
        techWeekly.addProperty("facebook_profile", "https://facebook.example/techweekly")
        techWeekly.addProperty("youtube_url", "https://youtube.example/techweekly")
        val main = openFromMenu("Partners")
        FirstScreen.settle(main, 20_000) { it.contains("Tech Weekly") }
        FirstScreen.tap(main, "Tech Weekly")
        FirstScreen.settle(main, 20_000) { it.contains("desk@techweekly.example") }
        val socials = { listOf(R.id.partner_social_facebook_image_button, R.id.partner_social_twitter_image_button,
            R.id.partner_social_youtube_image_button).map { main.findViewById<View>(it).isShown } }
        // Facebook and YouTube show because they were added; Twitter, never set, stays hidden.
        assertEquals(listOf(true, false, true), socials())
        main.findViewById<View>(R.id.partner_social_youtube_image_button).performClick()
        assertEquals("https://youtube.example/techweekly", shadowOf(main).nextStartedActivity.data.toString())
        // A viewer who isn't authorized sees neither its e-mail nor its socials; Radio Nord's e-mail isn't private.
        main.getSharedPreferences("", 0).edit().putBoolean("_preferences_user_authorization", false).commit()
        (main as MainActivity).navController.popBackStack()
        // Going back and reopening the details reloads them, so the cleared authorization flag
        // applies to this second view.
        FirstScreen.settle(main, 20_000) { it.contains("Tech Weekly") }
        FirstScreen.tap(main, "Tech Weekly")
        val texts = FirstScreen.settle(main, 20_000) { it.contains("News on technology.") }
        // The social media header must be hidden as well as the e-mail.
        assertTrue("texts: $texts", "desk@techweekly.example" !in texts && !main.findViewById<View>(R.id.partner_social_media_header).isShown)
        assertEquals(listOf(false, false, false), socials())
        main.navController.popBackStack()
        FirstScreen.settle(main, 20_000) { it.contains("Radio Nord") }
        FirstScreen.tap(main, "Radio Nord")
        // Ends by waiting for the other partner's e-mail, which stays visible to the unauthorized
        // viewer.
        FirstScreen.settle(main, 20_000) { it.contains("studio@radionord.example") }
    }
}
