/*
 * Exercises the inbox against a running server with its live channel turned on. Each test signs
 * in, opens screens through the FirstScreen helpers and acts as a user would. It then checks both
 * the texts shown and the server's store. Waits poll with settle, which checks its condition again
 * after each idle of the main looper, and a settle whose condition is always false just lets a
 * fixed time pass. The Messages object holds the shared gestures: a swipe through the
 * ItemTouchHelper callback, taps, finding a row or snackbar, posting as another user, and typing
 * then sending.
 */
package start

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonPrimitive
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Store
import stubs.server.StubServer

/** The inbox: the archived view, archiving by a swipe, a link to a thread, resending, the help desk, live updates. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {

    private val server = StubServer()

    /**
     * Live updates are on for every case, so stop goes through stopLive, which also clears the
     * live port property before stopping the server.
     */
    @Before
    fun signIn() = FirstScreen.signedIn(server, live = true)

    @After
    fun stop() = FirstScreen.stopLive(server)

    /**
     * Waits for the dashboard's heading before tapping the inbox tab, then for a thread row.
     * FirstScreen.tap throws if the text is not shown yet, so these waits keep the taps from
     * running early.
     */
    private fun openInbox(): Activity {
        val activity = FirstScreen.launch()
        FirstScreen.settle(activity) { it.contains("My events") }
        FirstScreen.tap(activity, "Inbox")
        FirstScreen.settle(activity) { it.contains("Ben Carter") }
        return activity
    }

    @Test
    fun aSwipeArchivesAThreadWithAGreenSnackbarAndTheArchivedViewShowsIt() {
        val activity = openInbox()
        Messages.swipe(activity, R.id.inbox_threads_recycler_view, "Ben Carter")
        // archived_by holds ids as JSON strings, so user 1 is matched as the string primitive "1".
        // A number primitive would not equal it.
        val archived = { Store.contains(server.store.find("inbox_threads", "id", 1).getAsJsonArray("archived_by"), JsonPrimitive("1")) }
        // Waits for both the store change and the snackbar text. The assertions after it turn a
        // timeout into a readable failure.
        FirstScreen.settle(activity) { archived() && it.contains("Conversation archived") }
        assertTrue(archived())
        assertEquals(ContextCompat.getColor(activity, R.color.snackbar_green_background_color), Messages.snackbarColor(activity, "Conversation archived"))

        FirstScreen.tap(activity, "Archived")
        // The archived view must list the thread just archived together with a second one, and
        // must not list the third thread.
        val texts = FirstScreen.settle(activity) { it.contains("Ben Carter") && it.contains("Greta Hansen") }
        assertTrue("texts: $texts", texts.contains("Ben Carter") && texts.contains("Greta Hansen"))
        assertFalse("texts: $texts", texts.contains("Farid Ghani"))
    }

    @Test
    fun aRefreshThatFailsShowsARedErrorNotTheGreenRefreshed() {
        val activity = openInbox()
        // A condition that never holds just runs the looper for two seconds, so the first load
        // finishes before the server goes down.
        FirstScreen.settle(activity, 2_000) { false }
        server.stop()
        val swipe = activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.inbox_swipe_container)
        // Calls the refresh listener directly, with no touch gesture. The request then fails
        // because the server was stopped above.
        FirstScreen.pullToRefresh(swipe)
        val texts = FirstScreen.settle(activity) { it.contains("Could not refresh the conversations") }
        assertFalse("texts: $texts", texts.contains("Conversations refreshed"))
        assertEquals(ContextCompat.getColor(activity, R.color.snackbar_red_background_color), Messages.snackbarColor(activity, "Could not refresh the conversations"))
    }

    /** Makes Dan Anna's friend (they have no thread yet), taps the inbox's "+" and waits for the picker's friends. */
    private fun openPicker(): Activity {
        // Friendship is written on both users as string ids before the inbox opens, so the
        // picker's first load already includes the new friend.
        server.store.find("users", "id", "1").getAsJsonArray("friend_ids").add("4")
        server.store.find("users", "id", "4").getAsJsonArray("friend_ids").add("1")
        val activity = openInbox()
        activity.findViewById<View>(R.id.inbox_add_thread_button).performClick()
        // The picker's own rows (the inbox's rows show the same names).
        val picked = { activity.findViewById<View>(R.id.add_thread_recycler_view)?.takeIf { it.isShown }?.let { FirstScreen.visibleTexts(it) } ?: emptyList() }
        FirstScreen.settle(activity, 20_000) { picked().containsAll(listOf("Ben Carter", "Dan Evans")) }
        assertTrue("picker: ${picked()}", picked().containsAll(listOf("Ben Carter", "Dan Evans")))
        return activity
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun thePlusButtonOpensTheThreadAFriendAlreadyHas() {
        val activity = openPicker()
        Messages.tapIn(activity.findViewById(R.id.add_thread_recycler_view), "Ben Carter")
        val texts = FirstScreen.settle(activity, 20_000) { it.contains("Yes, see you in Oslo.") }
        assertTrue("texts: $texts", texts.contains("Yes, see you in Oslo."))
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun thePlusButtonStartsAThreadWithANewFriendThatTheFirstMessageCreates() {
        val activity = openPicker()
        Messages.tapIn(activity.findViewById(R.id.add_thread_recycler_view), "Dan Evans")
        FirstScreen.settle(activity, 20_000) { activity.findViewById<View>(R.id.inbox_message_comment_edit_text)?.isShown == true }
        // Looks up any thread whose user_ids contain "4". Before the first message none exists, as
        // the next line checks.
        val thread = { server.store.all("inbox_threads").firstOrNull { Store.contains(it.getAsJsonArray("user_ids"), JsonPrimitive("4")) } }
        assertEquals(null, thread())
        Messages.send(activity, "Hello Dan")
        val texts = FirstScreen.settle(activity, 20_000) { thread() != null && it.contains("Hello Dan") }
        // Compared as a set: the thread created by the send must hold exactly users 1 and 4, in
        // any order.
        assertEquals(setOf("1", "4"), thread()!!.getAsJsonArray("user_ids").map { it.asString }.toSet())
        // single() fails on zero or several messages, so this also checks that the send posted
        // only once.
        assertEquals("Hello Dan", Store.text(server.store.where("inbox_messages", "thread_id", thread()!!.get("id")).single(), "message"))
        assertTrue("texts: $texts", texts.contains("Hello Dan"))
    }

    @Test
    fun aLinkToAThreadOpensTheConversation() {
        // The thread path rides as an extra on the launcher intent, the way a tapped notification
        // delivers it.
        val activity = Messages.launchWith("deep_link", "inbox/thread/1")
        val texts = FirstScreen.settle(activity) { it.contains("Yes, see you in Oslo.") }
        assertTrue("texts: $texts", texts.contains("Yes, see you in Oslo."))
    }

    /** Inside an entered event, a conversation's link (a link of no event) opens the conversation too. */
    @Test
    fun aLinkToAThreadOpensTheConversationInsideAnEnteredEvent() {
        // The event is entered first, so the link is handled while an event is open.
        FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        val activity = Messages.launchWith("deep_link", "inbox/thread/1")
        val texts = FirstScreen.settle(activity, 20_000) { it.contains("Yes, see you in Oslo.") }
        assertTrue("texts: $texts", texts.contains("Yes, see you in Oslo."))
    }

    @Test
    fun aMessageThatFailedToSendIsSentAgainOnATap() {
        val activity = openInbox()
        FirstScreen.tap(activity, "Ben Carter")
        FirstScreen.settle(activity) { it.contains("Yes, see you in Oslo.") }
        // The server is down while the message goes, then up again.
        val port = server.port()
        server.stop()
        Messages.send(activity, "Are you there?")
        val stored = { server.store.all("inbox_messages").count { Store.text(it, "message") == "Are you there?" } }
        // Three seconds let the failed send finish before the store and the row's resend group are
        // checked.
        FirstScreen.settle(activity, 3_000) { false }
        assertEquals(0, stored())
        val row = Messages.row(activity, R.id.inbox_messages_recycler_view, "Are you there?")
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.my_message_resend_group).visibility)
        server.start(port)
        // The field is emptied, so only the tap on the failed message can produce the stored copy.
        // tap walks up from the text to the row's clickable view.
        activity.findViewById<EditText>(R.id.inbox_message_comment_edit_text).setText("")
        FirstScreen.tap(activity, "Are you there?")
        FirstScreen.settle(activity) { stored() == 1 }
        assertEquals(1, stored())
    }

    @Test
    fun sendSendsTheFieldsTextAtOnceAndNothingWhileItIsEmpty() {
        val activity = openInbox()
        FirstScreen.tap(activity, "Ben Carter")
        FirstScreen.settle(activity) { it.contains("Yes, see you in Oslo.") }
        val button = activity.findViewById<View>(R.id.inbox_message_send_button)
        // The first click runs with the field still empty. The exact list checked later has only
        // one new message, so this click must post nothing.
        button.performClick()
        activity.findViewById<EditText>(R.id.inbox_message_comment_edit_text).setText("see you at ten")
        button.performClick()
        val sent = { server.store.where("inbox_messages", "thread_id", 1).map { Store.text(it, "message") } }
        // The thread already holds two messages, hence size > 2. The one-second settle after it
        // lets any extra post arrive before the exact list is compared.
        FirstScreen.settle(activity) { sent().size > 2 && it.contains("see you at ten") }
        FirstScreen.settle(activity, 1_000) { false }
        assertEquals(listOf("Are you coming to the summit?", "Yes, see you in Oslo.", "see you at ten"), sent())
        assertEquals("", activity.findViewById<EditText>(R.id.inbox_message_comment_edit_text).text.toString())
    }

    /** A day whose messages fill more than one page of the thread's list still has a single date header. */
    @Test
    fun aDayWhoseMessagesSpanPagesHasOneDateHeader() {
        // Adds 70 messages by user 1 to thread 1, one minute apart from 10:00 on one day. i / 60
        // gives the hour offset and i % 60 the minute, so i = 65 becomes 11:05.
        for (i in 0 until 70) server.store.add("inbox_messages", com.google.gson.JsonObject().apply {
            addProperty("id", server.store.nextId("inbox_messages")); addProperty("thread_id", 1); addProperty("user_id", "1")
            addProperty("message", "note $i"); addProperty("temp_id", "note-$i")
            "2025-05-03T%02d:%02d:00+02:00".format(10 + i / 60, i % 60).let { addProperty("created_at", it); addProperty("updated_at", it) }
        })
        val activity = openInbox()
        FirstScreen.tap(activity, "Ben Carter")
        FirstScreen.settle(activity) { activity.findViewById<RecyclerView>(R.id.inbox_messages_recycler_view)?.adapter != null }
        val adapter = activity.findViewById<RecyclerView>(R.id.inbox_messages_recycler_view).adapter as app.inbox.FenneLixAdapter
        // 72 is the 70 notes added above plus the thread's two existing messages.
        FirstScreen.settle(activity, 20_000) { adapter.itemCount == 72 }
        val list = adapter.currentList!!
        // The paged list fills lazily. loadAround requests the page around each index, and the
        // settle waits until that item is loaded, so the filter below sees items rather than
        // nulls.
        for (i in list.indices) list.loadAround(i).also { FirstScreen.settle(activity, 5_000) { list[i] != null } }
        // Only the earliest note may carry showSection. A second note with a header would mean the
        // day was split where two pages meet.
        assertEquals(listOf("note 0"), list.filter { it!!.showSection && it.message.text.startsWith("note") }.map { it!!.message.text })
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun theHelpDeskListsItsStaffAndStartsAConversationWithOne() {
        val activity = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(activity, "Help desk")
        FirstScreen.settle(activity) { it.contains("Hanna Lund") && it.contains("Jonas Nygaard") }
        FirstScreen.tap(activity, "Hanna Lund")
        // Two seconds let the conversation screen open before send waits on its field and button.
        FirstScreen.settle(activity, 2_000) { false }
        Messages.send(activity, "I lost my badge")
        // The help-desk person's id as the store holds it. The new thread must contain it together
        // with user 1.
        val hanna = "bd1329cb4220d7d05e19bcd5d6d6029edae878"
        val thread = { server.store.all("inbox_threads").firstOrNull { Store.contains(it.getAsJsonArray("user_ids"), JsonPrimitive(hanna)) } }
        FirstScreen.settle(activity) { thread() != null }
        assertEquals(setOf("1", hanna), thread()!!.getAsJsonArray("user_ids").map { it.asString }.toSet())
        assertEquals("I lost my badge", Store.text(server.store.where("inbox_messages", "thread_id", thread()!!.get("id")).single(), "message"))
    }

    @Test
    fun aMessageAnotherUserSendsReachesTheOpenInbox() {
        val activity = openInbox()
        FirstScreen.settle(activity, 2_000) { false }
        // A token for another user, so the post below comes from someone other than the signed-in
        // user.
        val ben = server.store.issueToken(server.store.userByEmail("ben@example.com")).get("token").asString
        // The row is captured before the message arrives, so the assertSame at the end can show
        // the same view was redrawn rather than replaced.
        val row = Messages.row(activity, R.id.inbox_threads_recycler_view, "Ben Carter")
        // The text travels URL-encoded in the query, and the wait below looks for its decoded
        // form.
        val answer = Messages.post(server.baseUrl() + "inbox/threads/1/response?message=Lunch%20at%20noon%3F", ben)
        assertEquals(200, answer)
        val texts = FirstScreen.settle(activity) { it.contains("Lunch at noon?") }
        assertTrue("texts: $texts", texts.contains("Lunch at noon?"))
        // The thread keeps its row, which is redrawn with the new message.
        assertSame(row, Messages.row(activity, R.id.inbox_threads_recycler_view, "Ben Carter"))
    }
}

/** Helpers of the messages tests: a finger's swipe, the snackbar, typing and sending a message. */
object Messages {

    /** Launches the app from its launcher intent with one extra, as a tapped notification does. */
    fun launchWith(key: String, value: String): Activity {
        val application = org.robolectric.RuntimeEnvironment.getApplication()
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "com.quaderel.sephora.com.squareup.picasso")
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!.putExtra(key, value)
        // Unlike FirstScreen.launchController, this builds MainActivity directly instead of the
        // class the launcher intent names. The Picasso provider is set up under the same authority
        // on each launch.
        return org.robolectric.Robolectric.buildActivity(com.quaderel.app.ui.main.MainActivity::class.java, intent).setup().get()
    }

    /** Swipes the list's row that shows [text] to the left, as far as its swipe handler acts. */
    fun swipe(activity: Activity, listId: Int, text: String) {
        val list = activity.findViewById<RecyclerView>(listId)
        // An ItemTouchHelper adds itself as an item decoration when attached, so it is found among
        // the decorations. single() requires exactly one.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Calls onSwiped directly, skipping the drag and its threshold, so only the app's swipe
        // handling runs for that row's holder.
        callback.onSwiped(list.getChildViewHolder(row(activity, listId, text)), ItemTouchHelper.LEFT)
    }

    /** Taps the text shown inside [view], or the nearest clickable view that holds it. */
    fun tapIn(view: View, text: String) {
        // Unlike FirstScreen.tap, this search ignores isShown, so text in a view that is not shown
        // is found too.
        fun find(v: View): View? = when {
            v is TextView && v.text?.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        var target = find(view) ?: throw AssertionError("No \"$text\" in the view")
        // Walks up through the parents until a clickable view. Parents are cast without a null
        // check, so reaching the root with no clickable view throws.
        while (!target.isClickable) target = target.parent as View
        target.performClick()
    }

    /** The list's row that shows [text]. */
    fun row(activity: Activity, listId: Int, text: String): View {
        val list = activity.findViewById<RecyclerView>(listId)
        // Only attached children are scanned, so the row must be laid out at that moment. first
        // throws NoSuchElementException when no row shows the text.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in FirstScreen.visibleTexts(it) }
    }

    /** The background colour of the snackbar that shows [text]. */
    fun snackbarColor(activity: Activity, text: String): Int {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        var view: View? = find(activity.window.decorView)
        // Climbs from the text to the SnackbarLayout, whose background carries the colour. The
        // cast below requires that background to be a ColorDrawable.
        while (view != null && view !is Snackbar.SnackbarLayout) view = view.parent as? View
        return (view!!.background as ColorDrawable).color
    }

    /** Posts as another user's app would; the HTTP status. */
    fun post(url: String, token: String): Int {
        val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty(StubServer.TOKEN_HEADER, token)
        connection.doOutput = true
        // Closing the empty output stream sends the POST with no body. Reading responseCode
        // completes the request and gives its status.
        connection.outputStream.close()
        return connection.responseCode.also { connection.disconnect() }
    }

    /** Types [text] and taps send once the screen has taken it (typing paused 300 ms): the send button is enabled then. */
    fun send(activity: Activity, text: String) {
        val button = activity.findViewById<View>(R.id.inbox_message_send_button)
        // The empty field is checked first: the button goes disabled.
        FirstScreen.settle(activity, 5_000) { !button.isEnabled }
        activity.findViewById<EditText>(R.id.inbox_message_comment_edit_text).setText(text)
        // The default ten-second settle covers the 300 ms typing pause. The assert after it turns
        // a timeout into a readable failure.
        FirstScreen.settle(activity) { button.isEnabled }
        assertTrue("the send button stays disabled", button.isEnabled)
        button.performClick()
    }
}
