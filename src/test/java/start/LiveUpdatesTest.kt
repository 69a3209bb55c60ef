/*
 * Drives the app's live-update handling from the StubServer: events pushed on a channel, or posts
 * made with another user's token, must reach the open screens. The before hook signs in with live
 * updates on, and the after hook stops them. Every test first waits until the server reports a
 * subscriber on the channel it will use, "event-1" or "user-1". Only then does it trigger or post.
 * Results are read from the screen's texts or views, or, in the first test, from the
 * HomeViewModel's LiveData.
 */
package start

import androidx.lifecycle.ViewModelProvider
import app.component.events.ComponentEvent
import app.component.events.HomeViewModel
import com.google.gson.JsonObject
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.sephora.R
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** The event's live channel ("event-<id>"), subscribed as MainActivity.onEventEntered does. */
@RunWith(RobolectricTestRunner::class)
class LiveUpdatesTest {

    private val server = StubServer()

    @Before
    fun signIn() = FirstScreen.signedIn(server, live = true)

    @After
    fun stop() = FirstScreen.stopLive(server)

    /**
     * Builds a component_updated payload; both ids are sent as strings.
     */
    private fun update(activity: String, componentId: Int, itemId: Int) = JsonObject().apply {
        addProperty("activity", activity)
        addProperty("component_id", componentId.toString())
        addProperty("item_id", itemId.toString())
    }

    @Test
    fun anEventUpdateReloadsTheEventAndComponentUpdatesReachTheScreensByTheirActivity() {
        val activity = FirstScreen.launch() as MainActivity
        FirstScreen.settle(activity) { it.contains("My events") }
        // An activity-scoped ViewModelProvider returns the HomeViewModel already held in the
        // activity's store, if there is one, so this observes the screen's own instance.
        val home = ViewModelProvider(activity, activity.viewModelFactory)[HomeViewModel::class.java]
        val events = mutableListOf<ComponentEvent>()
        // Observed with the activity as owner, so each emitted ComponentEvent is appended in
        // arrival order while the activity is started.
        home.componentEvents.observe(activity) { events.add(it) }
        home.subscribeToEventChannel(1)
        // The triggers below are only sent once the server has a subscriber on the channel, so
        // none fires into an empty channel.
        FirstScreen.settle(activity) { server.live.hasSubscriber("event-1") }

        // The stored event is renamed before the trigger, and the event_updated payload is empty.
        // The new name can reach eventsLiveData only through a reload from the server.
        server.store.find("events", "id", 1).addProperty("name", "Northern Tech Summit 2031")
        server.live.trigger("event-1", "event_updated", JsonObject())
        FirstScreen.settle(activity) { home.eventsLiveData.value != null }
        assertEquals("Northern Tech Summit 2031", home.eventsLiveData.value?.event?.name)

        // Each activity string picks a ComponentEvent type, and the ids are carried over. For
        // example, "survey_question_destroy" with component 7 and item 3 is expected as
        // QuizDeleted(7, 3).
        server.live.trigger("event-1", "component_updated", update("survey_question_destroy", 7, 3))
        server.live.trigger("event-1", "component_updated", update("agenda-session_update", 2, 5))
        server.live.trigger("event-1", "component_updated", update("speaker_update", 8, 4))
        // The wait holds until all three events arrive. The list comparison then also checks that
        // they kept the order they were triggered in.
        FirstScreen.settle(activity) { events.size == 3 }
        assertEquals(listOf(ComponentEvent.QuizDeleted(7, 3), ComponentEvent.AlreNorUpdated(2, 5), ComponentEvent.ComponentUpdated(8, 4)), events)
    }

    /** Posts as another user's app would (with the token of [email]); the HTTP status. */
    private fun postAs(email: String, path: String): Int {
        // Issues a token for the other user straight from the store, so the request acts as that
        // user without signing in through the app.
        val token = server.store.issueToken(server.store.userByEmail(email)).get("token").asString
        val connection = java.net.URL(server.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty(StubServer.TOKEN_HEADER, token)
        // doOutput with an immediately closed stream sends a POST with an empty body. Reading
        // responseCode performs the request.
        connection.doOutput = true
        connection.outputStream.close()
        return connection.responseCode.also { connection.disconnect() }
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun anotherUsersLikeAndCommentReachTheOpenFeedWall() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // WorkManager.getInstance throws IllegalStateException when WorkManager was never
        // initialized. In that case it is initialized with a default configuration, and an
        // existing instance is kept.
        try {
            androidx.work.WorkManager.getInstance(app)
        } catch (e: IllegalStateException) {
            androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        }
        val wall = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(wall, "Feed wall")
        val slides = "Slides from Room A are on the resources page."
        // The wall's own loads end first: a first page still being stored could overwrite the one the like reloads.
        FirstScreen.settle(wall, 15_000) { it.contains(slides) && server.live.hasSubscriber("event-1") && server.quiet(300) }
        // Only rows bound to views are children of the RecyclerView, so this finds the slides row
        // among those shown. It throws if that row is off screen.
        fun counter(id: Int): String {
            val list = wall.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.bralavo_recycler_view)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<android.widget.TextView>(R.id.vh_content_text_view)?.text?.toString() == slides }
                .findViewById<android.widget.TextView>(id).text.toString()
        }
        val thread = server.store.find("feed_threads", "id", 2)
        val channel = server.store.find("feed_channels", "id", thread.get("channel_id").asInt)
        // The feed wall path is built from the stored thread's channel and component, so it
        // matches whatever ids the store holds.
        val path = "events/1/components/${channel.get("component_id").asInt}/feed_wall/channels/${channel.get("id").asInt}"
        assertEquals(200, postAs("ben@example.com", "$path/thread/2/like"))
        FirstScreen.settle(wall) { counter(R.id.vh_likes_counter_text_view) == "1" }
        assertEquals("1", counter(R.id.vh_likes_counter_text_view))
        // The comment count is read from the store before posting, so the expected counter is that
        // count plus one.
        val comments = server.store.where("feed_comments", "thread_id", "2").size
        assertEquals(200, postAs("ben@example.com", "$path/threads/2/comment?message=Thanks"))
        FirstScreen.settle(wall) { counter(R.id.vh_comments_counter_text_view) == "${comments + 1}" }
        assertEquals("${comments + 1}", counter(R.id.vh_comments_counter_text_view))
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun aMessageAnotherUserSendsReachesTheOpenThreadBesideItsEarlierMessages() {
        val activity = FirstScreen.launch()
        FirstScreen.settle(activity) { it.contains("My events") }
        FirstScreen.tap(activity, "Inbox")
        FirstScreen.settle(activity) { it.contains("Ben Carter") }
        FirstScreen.tap(activity, "Ben Carter")
        FirstScreen.settle(activity) { it.contains("Are you coming to the summit?") && server.live.hasSubscriber("user-1") }
        // The message is URL-encoded in the query; the screen is expected to show it decoded.
        assertEquals(200, postAs("ben@example.com", "inbox/threads/1/response?message=Lunch%20at%20noon%3F"))
        FirstScreen.settle(activity) { it.contains("Lunch at noon?") }
        // With a condition that never holds, this waits the full second and returns the final
        // texts. This lets a late reload that dropped earlier messages show up before the
        // assertion.
        val texts = FirstScreen.settle(activity, 1_000) { false }
        assertTrue("texts: $texts", texts.containsAll(listOf("Are you coming to the summit?", "Yes, see you in Oslo.", "Lunch at noon?")))
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun aFriendInvitationReachesTheOpenNotifications() {
        val activity = FirstScreen.launch() as MainActivity
        FirstScreen.settle(activity) { it.contains("My events") }
        FirstScreen.tap(activity, "Notifications")
        FirstScreen.settle(activity) { it.contains("Room change") && server.live.hasSubscriber("user-1") }
        // Hugo invites Anna: the open list shows the notification of it (EmptyEvent).
        assertEquals(200, postAs("hugo@example.com", "friends?user_identity_token=user-1"))
        val texts = FirstScreen.settle(activity) { it.contains("Hugo Iversen wants to be your friend.") }
        assertTrue("texts: $texts", texts.contains("Hugo Iversen wants to be your friend."))
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun aFriendInvitationReachesTheOpenInvitations() {
        val activity = FirstScreen.launch() as MainActivity
        FirstScreen.settle(activity) { it.contains("My events") }
        // My friends, opened by the link a friend request's notification carries; its invitations pulled to refresh.
        activity.navController.navigate(android.net.Uri.parse("app://com.quaderel.sephora/friends"))
        FirstScreen.settle(activity) { it.contains("Ben Carter") && server.live.hasSubscriber("user-1") }
        val swipe = activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.invitations_swipe_container)
        // A pull to refresh loads the invitations before the live post, so the later list can be
        // compared with it.
        FirstScreen.pullToRefresh(swipe)
        FirstScreen.settle(activity) { it.contains("Dan Evans") }
        // Hugo invites Anna: the open invitations load again (ResetEvent) and list him.
        assertEquals(200, postAs("hugo@example.com", "friends?user_identity_token=user-1"))
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.invitations_recycler_view)
        // Checks only rows bound to views, by their name text.
        val invited = { (0 until list.childCount).any { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.item_invitation_name_text_view)?.text == "Hugo Iversen" } }
        FirstScreen.settle(activity) { invited() }
        assertTrue(invited())
    }
}
