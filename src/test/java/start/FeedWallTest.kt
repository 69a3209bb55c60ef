/*
 * Drives the event's feed wall against a StubServer: reading a channel, liking, paging, comments,
 * thread options and refresh. Tests seed or read the server's store directly, open the wall with
 * openFeedWall, find a bound list row by its message with row, and wait with FirstScreen.settle
 * before each check. Popups are reached through the application shadow's latest popup window, so a
 * test that opens a second popup first waits for a different instance.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Store
import stubs.server.StubServer
import java.time.Duration

/** The feed wall of Northern Tech Summit 2030 (its channels General and Questions to organisers), opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class FeedWallTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    /** Enters the event (its join screen's Join), then opens the feed wall from the side menu. */
    private fun openFeedWall(): Activity {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(main, "Feed wall")
        return main
    }

    /**
     * Searches only rows the RecyclerView has bound; first throws when no such row is on screen.
     */
    private fun row(activity: Activity, message: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.bralavo_recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.vh_content_text_view)?.text?.toString() == message }
    }

    /**
     * Reads the thread's liked_by array straight from the server's store, not from the screen.
     */
    private fun likedBy(threadId: Int): JsonArray = server.store.find("feed_threads", "id", threadId).getAsJsonArray("liked_by")

    @Test
    fun readsAChannelLikesAndUnlikesThreadsAndPicksAnotherChannel() {
        val wall = openFeedWall()
        val texts = FirstScreen.settle(wall) { it.contains("Who is going to the keynote?") }
        // The first channel shows at the start, so a question from the other channel must be
        // absent.
        assertTrue("texts: $texts", texts.contains("Slides from Room A are on the resources page.") && "Is there a cloakroom?" !in texts)

        val slides = "Slides from Room A are on the resources page."
        // The slides thread, id 2, starts unliked; tapping its empty heart stores the signed-in
        // user's id 1.
        row(wall, slides).findViewById<View>(R.id.vh_like_unfilled_button).performClick()
        FirstScreen.settle(wall) { likedBy(2).size() == 1 }
        assertEquals("1", likedBy(2)[0].asString)
        FirstScreen.settle(wall) { row(wall, slides).findViewById<TextView>(R.id.vh_likes_counter_text_view).text == "1" }
        // The keynote thread, id 1, starts liked by this user, so its filled heart unlikes it and
        // the count drops to 0.
        row(wall, "Who is going to the keynote?").findViewById<View>(R.id.vh_like_filled_button).performClick()
        FirstScreen.settle(wall) { likedBy(1).size() == 0 }
        FirstScreen.settle(wall) { row(wall, "Who is going to the keynote?").findViewById<TextView>(R.id.vh_likes_counter_text_view).text == "0" }
        assertEquals("0", row(wall, "Who is going to the keynote?").findViewById<TextView>(R.id.vh_likes_counter_text_view).text)

        // Selecting the spinner's second entry switches channel, and the slides thread of the
        // first channel must disappear.
        wall.findViewById<Spinner>(R.id.bralavo_channel_spinner).setSelection(1)
        val questions = FirstScreen.settle(wall) { it.contains("Is there a cloakroom?") }
        assertTrue("texts: $questions", slides !in questions)
    }

    @Test
    fun pagesOlderThreadsByTheirCreationTime() {
        for (i in 1..25) {
            server.store.add("feed_threads", JsonObject().apply {
                addProperty("id", 2300 + i)
                addProperty("channel_id", 1)
                addProperty("user_id", "2")
                addProperty("message", "Old post $i")
                // The day digit is 1 + i / 10 and the hour is i % 10, so creation time rises with
                // i: i = 1 gives day 1, hour 01, the oldest, and i = 25 gives day 3, hour 05. Old
                // post 1 is therefore the last row to page in.
                addProperty("created_at", "2030-06-0${1 + i / 10}T%02d:00:00+02:00".format(i % 10))
                addProperty("updated_at", "2030-06-01T00:00:00+02:00")
            })
        }
        val wall = openFeedWall()
        FirstScreen.settle(wall) { it.contains("Who is going to the keynote?") }
        val list = wall.findViewById<RecyclerView>(R.id.bralavo_recycler_view)
        var shown = 0
        FirstScreen.settle(wall, 20_000) {
            // Each time the adapter grows, the list scrolls to its last row so the next older page
            // loads; shown stops it scrolling again for the same count.
            list.adapter?.itemCount?.let { count -> if (count > shown) { shown = count; list.scrollToPosition(count - 1) } }
            it.contains("Old post 1")
        }
        // 27 rows: the 25 seeded threads plus two more, such as the keynote and slides threads
        // already in this channel.
        assertEquals(27, list.adapter!!.itemCount)
    }

    @Test
    fun opensAThreadCommentsEditsAndDeletesOwnComment() {
        val wall = openFeedWall()
        FirstScreen.settle(wall) { it.contains("Who is going to the keynote?") }
        row(wall, "Who is going to the keynote?").performClick()
        val texts = FirstScreen.settle(wall) { it.contains("Me, front row.") && it.contains("See you there.") && it.contains("Who is going to the keynote?") }
        assertTrue("texts: $texts", texts.contains("Who is going to the keynote?"))

        wall.findViewById<android.widget.EditText>(R.id.thread_comment_edit_text).setText("Row three, by the aisle.")
        FirstScreen.tap(wall, "Send")
        FirstScreen.settle(wall) { it.contains("Row three, by the aisle.") }
        // stored is the live JsonObject the store holds for the new comment, the last of thread 1,
        // so later checks see changes made to that same object.
        val stored = server.store.where("feed_comments", "thread_id", "1").last()
        assertEquals("1", stored.get("user_id").asString)

        commentOption(wall, "Row three, by the aisle.", R.id.comment_options_edit_button)
        wall.findViewById<android.widget.EditText>(R.id.thread_comment_edit_text).setText("Row four, by the aisle.")
        FirstScreen.tap(wall, "Send")
        FirstScreen.settle(wall) { it.contains("Row four, by the aisle.") }
        // The edit changed the stored object in place, so the message is read again from it.
        assertEquals("Row four, by the aisle.", stored.get("message").asString)
        commentOption(wall, "Row four, by the aisle.", R.id.comment_options_delete_button)
        FirstScreen.settle(wall) { "Row four, by the aisle." !in it }
        // Identity, not equality, shows that this very record was removed.
        assertTrue(server.store.where("feed_comments", "thread_id", "1").none { it === stored })
    }

    /** Taps a comment, then one of its options; another's comment offers no edit or delete. */
    private fun commentOption(activity: Activity, comment: String, option: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.bralavo_thread_comments_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.comment_content_text_view) }.first { it.text.toString() == comment }.performClick()
        // The comment's options open as a popup window, taken as the latest one the application
        // shadow has seen.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Owner buttons must be visible before the option is tapped, so this helper works only on
        // the user's own comments.
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.comment_options_owner_buttons_container).visibility)
        popup.findViewById<View>(option).performClick()
    }

    @Test
    fun threadOptionsOfferDeleteOnlyForOwnPosts() {
        // A thread by user 1, the signed-in user, so its options offer delete.
        server.store.add("feed_threads", JsonObject().apply {
            addProperty("id", 2300)
            addProperty("channel_id", 1)
            addProperty("user_id", "1")
            addProperty("message", "My own post")
            addProperty("created_at", "2030-06-11T09:00:00+02:00")
            addProperty("updated_at", "2030-06-11T09:00:00+02:00")
        })
        val wall = openFeedWall()
        FirstScreen.settle(wall) { it.contains("My own post") }
        row(wall, "Who is going to the keynote?").findViewById<View>(R.id.vh_3_dots_button).performClick()
        FirstScreen.settle(wall) { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow != null }
        val others = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // Another user's post hides the owner buttons.
        assertEquals(View.GONE, others.contentView.findViewById<View>(R.id.thread_options_owner_buttons_container).visibility)
        // Dismissed so the next wait can tell the new popup from this one by identity.
        others.dismiss()
        row(wall, "My own post").findViewById<View>(R.id.vh_3_dots_button).performClick()
        FirstScreen.settle(wall) { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow !== others }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.thread_options_delete_button).performClick()
        // Delete is complete once the thread is gone from the server's store.
        FirstScreen.settle(wall) { server.store.find("feed_threads", "id", 2300) == null }
    }

    @Test
    fun pullToRefreshListsANewThreadAndAnAuthorOpensTheProfile() {
        val wall = openFeedWall() as com.quaderel.app.ui.main.MainActivity
        FirstScreen.settle(wall) { it.contains("Who is going to the keynote?") }
        // Added after the list has loaded, so only a refresh can bring it in.
        server.store.add("feed_threads", com.google.gson.JsonParser().parse("""{"id": 2300, "channel_id": 1, "user_id": "3",
            "message": "Lunch is served in hall C.", "created_at": "2030-06-10T12:45:00+02:00", "updated_at": "2030-06-10T12:45:00+02:00", "liked_by": []}""").asJsonObject)
        val swipe = wall.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.bralavo_swipe_container)
        // Set to true by hand so the later wait for false shows that the refresh finished.
        swipe.isRefreshing = true
        FirstScreen.pullToRefresh(swipe)
        val texts = FirstScreen.settle(wall) { it.contains("Lunch is served in hall C.") && !swipe.isRefreshing }
        assertTrue("texts: $texts", texts.contains("Lunch is served in hall C.") && !swipe.isRefreshing)
        // Ben wrote the keynote question: his name opens his profile.
        row(wall, "Who is going to the keynote?").findViewById<View>(R.id.vh_avatar_layout).performClick()
        // The wait needs both the profile destination and the text Engineer, so the profile's data
        // has loaded, not just the screen.
        val profile = FirstScreen.settle(wall) { wall.navController.currentDestination?.id == R.id.userProfileFragment && it.contains("Engineer") }
        assertTrue("texts: $profile", profile.containsAll(listOf("Ben Carter", "Engineer")))
    }

    @Test
    fun threadOptionsCopyTheLinkAndReportByEmail() {
        val wall = openFeedWall()
        FirstScreen.settle(wall) { it.contains("Who is going to the keynote?") }
        // Records the current popup, opens the keynote thread's options, waits for a different
        // popup, then taps the given button.
        fun option(id: Int) {
            val before = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            row(wall, "Who is going to the keynote?").findViewById<View>(R.id.vh_3_dots_button).performClick()
            FirstScreen.settle(wall) { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.let { it != null && it !== before } }
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(id).performClick()
        }
        option(R.id.thread_options_copy_link_button)
        val texts = FirstScreen.settle(wall) { it.contains("Link copied to clipboard") }
        assertTrue("texts: $texts", texts.contains("Link copied to clipboard"))
        val clipboard = wall.getSystemService(android.content.ClipboardManager::class.java)
        // The clipboard holds the thread's link path, not a full URL.
        assertEquals("events/1/components/feed_wall_component/1/threads/1", clipboard.primaryClip!!.getItemAt(0).text.toString())
        option(R.id.thread_options_complain_button)
        val mail = shadowOf(wall).nextStartedActivity
        // Reporting starts an ACTION_SENDTO intent with a mailto URI.
        assertEquals(android.content.Intent.ACTION_SENDTO, mail.action)
        // The URI is decoded first, so percent-encoding of the subject doesn't affect the
        // comparison.
        assertEquals("mailto:?subject=Report of a post1", android.net.Uri.decode(mail.data.toString()))
    }
}
