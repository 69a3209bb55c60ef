package start

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** The content components of Mobile UX Workshop, opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ContentTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    /** The venues list their categories; one opens on its venues, and a venue's directions open a maps app at it. */
    @Test
    fun venueCategoriesOpenOnTheirVenuesWithDirections() {
        val main = FirstScreen.enterEventMenu("Mobile UX Workshop")
        FirstScreen.tap(main, "Venues")
        FirstScreen.settle(main, 15_000) { it.contains("Restaurants") && it.contains("Hotels") }
        FirstScreen.tap(main, "Restaurants")
        val texts = FirstScreen.settle(main, 15_000) { it.contains("Fjord Bistro") && it.contains("Harbour Grill") }
        assertTrue("texts: $texts", "Hotel Bristol" !in texts)
        FirstScreen.tap(main, "Fjord Bistro")
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        FirstScreen.settle(main) { dialog()?.let { d -> FirstScreen.visibleTexts(d).contains("Karl Johans gate 1") } == true }
        dialog()!!.findViewById<View>(com.quaderel.sephora.R.id.popup_venue_details_navigate_button).performClick()
        val maps = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, maps.action)
        assertEquals("geo:59.9127,10.7461?q=Karl%20Johans%20gate%201", maps.dataString)
    }

    /** The organiser menu's event check-in lists the attendees with their state; ticking one checks them in, unticking checks them out. */
    @Test
    fun adminChecksAttendeesInAndOut() {
        val main = FirstScreen.enterEventMenu("Mobile UX Workshop")
        FirstScreen.tap(main, "Admin")
        FirstScreen.settle(main, 15_000) { main.findViewById<View>(com.quaderel.sephora.R.id.admin_panel_event_check_in_button) != null }
        main.findViewById<View>(com.quaderel.sephora.R.id.admin_panel_event_check_in_button).performClick()
        FirstScreen.settle(main, 15_000) { it.contains("Ivar Lund") && it.contains("Julie Moen") }
        val list = main.findViewById<ViewGroup>(com.quaderel.sephora.R.id.check_in_recycler_view)
        fun box(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { name in FirstScreen.visibleTexts(it) }.findViewById<android.widget.CheckBox>(com.quaderel.sephora.R.id.item_check_in_check_box)
        assertTrue(!box("Ivar Lund").isChecked && box("Julie Moen").isChecked)
        fun checkedIn(id: String) = server.store.where("check_ins", "event_id", 6).any { it.get("user_id").asString == id }
        box("Ivar Lund").performClick()
        FirstScreen.settle(main, 15_000) { checkedIn("2600") && box("Ivar Lund").isChecked }
        box("Julie Moen").performClick()
        FirstScreen.settle(main, 15_000) { !checkedIn("2601") && !box("Julie Moen").isChecked }
        assertTrue(checkedIn("2600") && !checkedIn("2601"))
    }

    /** The social wall loads its posts page by page, the filter keeps one channel's posts, and a post opens outside the app. */
    @Test
    fun socialWallPagesItsPostsFiltersByChannelAndOpensAPostOutside() {
        // 45 older tweets beside the two seeded posts: a page holds 40.
        repeat(45) { i ->
            server.store.add("social_media_news", com.google.gson.JsonParser().parse("""{"id": ${26100 + i}, "uuid": "news-${26100 + i}",
                "type": "twitter", "medium_id": 2620, "title": "Old tweet $i", "message": "Earlier.", "image": null, "remote_url": null,
                "created_at": "2030-06-0${1 + i / 24}T${"%02d".format(i % 24)}:00:00+02:00"}""").asJsonObject)
        }
        val main = FirstScreen.enterEventMenu("Mobile UX Workshop")
        FirstScreen.tap(main, "Social wall")
        fun list() = main.findViewById<androidx.recyclerview.widget.RecyclerView>(com.quaderel.sephora.R.id.social_media_recycler_view)
        // The posts the wall holds (its list adapter adds a loading row while more pages are expected).
        fun count() = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(com.quaderel.sephora.R.id.main_nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<com.quaderel.app.ui.event.socialmedia.SocialMediaFragment>().firstOrNull()?.let { androidx.lifecycle.ViewModelProvider(it, androidx.lifecycle.ViewModelProvider.NewInstanceFactory()) }
            ?.get(app.ui.rx.ComponentViewModel::class.java)?.news?.value?.size ?: 0
        // Scrolled to its end, the wall loads the next page: more than one page holds.
        FirstScreen.settle(main, 20_000) {
            list()?.let { l -> l.adapter?.let { l.scrollToPosition(it.itemCount - 1) } }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            count() == 47
        }
        assertEquals(47, count())

        main.findViewById<View>(com.quaderel.sephora.R.id.appbar_filter_button).performClick()
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        FirstScreen.settle(main) { dialog()?.let { FirstScreen.visibleTexts(it).contains("Workshop tweets") } == true }
        fun tapIn(root: View, text: String) {
            fun find(view: View): View? = if (view is android.widget.TextView && view.text?.toString() == text) view
                else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
            var view = find(root) ?: throw AssertionError("No \"$text\" in the dialog")
            while (!view.isClickable) view = view.parent as View
            view.performClick()
        }
        tapIn(dialog()!!, "Workshop tweets")
        tapIn(dialog()!!, "Apply")
        // A post shows under its channel's name.
        val texts = FirstScreen.settle(main, 15_000) { count() == 1 && it.contains("Soup and bread.") }
        assertTrue("texts: $texts", count() == 1 && texts.contains("Workshop news") && "Doors open at nine." !in texts)
        FirstScreen.tap(main, "Soup and bread.")
        val post = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, post.action)
        assertEquals("https://news.example/2621", post.dataString)
    }
}
