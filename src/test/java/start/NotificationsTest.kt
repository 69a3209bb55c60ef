/*
 * Exercises the notifications list, its detail screen and push handling against a StubServer under
 * Robolectric. Before each test, the server starts, the app is pointed at it and the user signs
 * in; after each test, the server stops. List tests go through openNotifications, which taps the
 * Notifications tab from the dashboard and waits for a known notification. Push tests feed a
 * RemoteMessage to a Robolectric-built FCMService and then read the NotificationManager's shadow.
 * They also launch MainActivity from a notification's saved intent, as a tap would.
 */
package start

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.quaderel.app.firebase.FCMService
import com.quaderel.app.firebase.PushNotificationUIModel
import deeplink.DeepLinkHelper
import notification.NotificationSender
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/** The notifications: deleting by a swipe, the detail screen's link, a push and its link. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * Not started when created; signIn starts it before each test.
     */
    private val server = StubServer()

    @Before
    fun signIn() {
        // The server starts first and useServer comes next, so the sign-in request reaches this
        // test's server.
        server.start()
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
    }

    @After
    fun stop() = server.stop()

    /**
     * By default a new activity is launched; a caller may pass one it controls, as the link test
     * does.
     */
    private fun openNotifications(activity: Activity = FirstScreen.launch()): Activity {
        FirstScreen.settle(activity) { it.contains("My events") }
        FirstScreen.tap(activity, "Notifications")
        // "Room change" showing means the server's notifications have loaded.
        FirstScreen.settle(activity) { it.contains("Room change") }
        return activity
    }

    @Test
    fun aSwipeDeletesANotification() {
        val activity = openNotifications()
        // Swipes the list row showing "Room change".
        Messages.swipe(activity, R.id.notifications_recycler_view, "Room change")
        // Waits until the server has deleted notification 1 and the row has left the screen.
        FirstScreen.settle(activity) { server.store.find("notifications", "id", 1) == null && "Room change" !in it }
        assertNull(server.store.find("notifications", "id", 1))
        assertFalse(FirstScreen.visibleTexts(activity.window.decorView).contains("Room change"))
    }

    @Test
    fun theFilterByTypeShowsOnlyThatTypesNotifications() {
        // deepCopy keeps notification 3 in the store unchanged while the copy is given a new id,
        // type and title.
        val meeting = server.store.find("notifications", "id", 3).deepCopy()
        meeting.addProperty("id", 2101)
        meeting.addProperty("notify_type", "business_matching")
        meeting.addProperty("title", "Meeting accepted")
        server.store.add("notifications", meeting)
        val activity = openNotifications()
        // The filter container must be shown before its button can be pressed.
        FirstScreen.settle(activity) { activity.findViewById<View>(R.id.appbar_filter_container).isShown }
        activity.findViewById<View>(R.id.appbar_filter_button).performClick()
        FirstScreen.settle(activity) { ShadowDialog.getLatestDialog()?.isShowing == true }
        tapInDialog("Business matching")
        tapInDialog("Apply")
        val texts = FirstScreen.settle(activity) { "Meeting accepted" in it && "Room change" !in it }
        // Only the business matching notification remains; both notifications of other types are
        // gone.
        assertTrue("texts: $texts", "Meeting accepted" in texts && "Room change" !in texts && "New invitation" !in texts)
    }

    /** Taps the text in the dialog shown last (a dialog has its own window). */
    private fun tapInDialog(text: String) {
        // Depth-first search that returns the first TextView whose text equals text; the loop
        // below climbs to its nearest clickable ancestor.
        fun find(view: View): View? = when {
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        var view = find(ShadowDialog.getLatestDialog().window!!.decorView) ?: throw AssertionError("No \"$text\" in the dialog")
        while (!view!!.isClickable) view = view.parent as View
        view.performClick()
    }

    @Test
    fun theDetailScreensButtonOpensItsTarget() {
        val activity = openNotifications()
        // Scrolling to position 3 lays out the "New message" row so it can be tapped.
        activity.findViewById<RecyclerView>(R.id.notifications_recycler_view).scrollToPosition(3)
        FirstScreen.settle(activity) { it.contains("New message") }
        FirstScreen.tap(activity, "New message")
        FirstScreen.settle(activity) { it.contains("Ben Carter sent you a message.") }
        activity.findViewById<View>(R.id.notification_details_navigate_button).performClick()
        // The target screen shows a conversation whose participants include both named users.
        val texts = FirstScreen.settle(activity) { it.contains("Ben Carter") && it.contains("Farid Ghani") }
        assertTrue("texts: $texts", texts.contains("Ben Carter") && texts.contains("Farid Ghani"))
    }

    /** Room change's details (its link into event 1's agenda) show, with the button to its target. */
    @Test
    fun aSessionChangesDetailsShowWithTheButtonToItsTarget() {
        val activity = openNotifications()
        FirstScreen.tap(activity, "Room change")
        val texts = FirstScreen.settle(activity) { it.contains("Building for the edge moves to Room B.") }
        assertTrue("texts: $texts", texts.contains("Building for the edge moves to Room B."))
        // The detail screen shows a button to the notification's target.
        assertTrue(activity.findViewById<View>(R.id.notification_details_navigate_button).isShown)
    }

    /**
     * Room change's link into event 1's agenda ("1/agenda"), from the global tab: event 1 is entered (its side menu
     * and colours) and its agenda opens in it. The controller hands the screen on top the link's intent, as the system does.
     */
    @Test
    fun anEventLinkOpensInsideItsEvent() {
        // The controller lets the test hand the activity a new intent later.
        val controller = FirstScreen.launchController()
        val main = openNotifications(controller.get()) as MainActivity
        FirstScreen.tap(main, "Room change")
        FirstScreen.settle(main) { it.contains("Building for the edge moves to Room B.") }
        main.findViewById<View>(R.id.notification_details_navigate_button).performClick()
        // nextStartedActivity takes the intent that the button started.
        controller.newIntent(shadowOf(main).nextStartedActivity)
        val texts = FirstScreen.settle(main, 15_000) { it.contains("Opening keynote") }
        assertEquals(R.id.agendaFragment, main.navController.currentDestination?.id)
        assertTrue("texts: $texts", texts.containsAll(listOf("General schedule", "Opening keynote")))
        // The side menu shows the entered event's title.
        assertEquals("Northern Tech Summit 2030", main.findViewById<TextView>(R.id.side_menu_event_title).text.toString())
        // The bottom navigation takes on the event's colour, #1E3A5F.
        assertEquals(Color.parseColor("#1E3A5F"), main.navigationManager.bottomNavigationManager._bottomNavigation.accentColor)
    }

    /** New invitation's link ("friends/pending") opens the friends screen with Chloe's pending invitation. */
    @Test
    fun aFriendsLinkOpensTheFriendsWithTheInvitation() {
        val main = openNotifications() as MainActivity
        FirstScreen.tap(main, "New invitation")
        FirstScreen.settle(main) { it.contains("Chloe Dubois wants to be your friend.") }
        main.findViewById<View>(R.id.notification_details_navigate_button).performClick()
        val texts = FirstScreen.settle(main) { it.contains("Chloe Dubois") }
        assertEquals(R.id.myFriendsFragment, main.navController.currentDestination?.id)
        assertTrue("texts: $texts", texts.contains("Chloe Dubois"))
    }

    @Test
    fun aPushIsShownAndTappingItOpensItsTarget() {
        FirstScreen.launch()
        // The deep link points at notification 2100; type and subtype together pick the kind of
        // push.
        val message = mapOf("deep_link" to "notifications/2100", "type" to "user", "subtype" to "user_join_video_call", "title" to "Ben Carter calls", "description" to "Join the call")
        // Calls onMessageReceived directly, as an incoming push would.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(message, null))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Ben Carter calls", shadowOf(shown).contentTitle)
        // The notification's PendingIntent holds the intent it would send; building MainActivity
        // with that intent stands in for the user's tap.
        val tapped = Robolectric.buildActivity(MainActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        val texts = FirstScreen.settle(tapped) { it.contains("Ben Carter sent you a message.") }
        assertTrue("texts: $texts", texts.contains("Ben Carter sent you a message."))
    }

    @Test
    fun anInboxPushIsShownUnlessTheInboxOrItsThreadIsOpen() {
        // Earlier tests' activities stay started, their receivers on the process's LocalBroadcastManager: a new one.
        androidx.localbroadcastmanager.content.LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        val activity = FirstScreen.launch() as MainActivity
        FirstScreen.settle(activity) { it.contains("My events") }
        val message = mapOf("deep_link" to "inbox/thread/1", "type" to "user", "subtype" to "inbox", "title" to "Ben Carter", "description" to "Lunch at noon?")
        fun push(data: Map<String, String>) = Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(data, null))
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The titles of every notification posted so far.
        fun titles() = shadowOf(manager).allNotifications.map { shadowOf(it).contentTitle.toString() }
        push(message)
        // Waits up to 3,000 ms for the first push to post.
        FirstScreen.settle(activity, 3_000) { titles().isNotEmpty() }
        assertEquals(listOf("Ben Carter"), titles())
        // With the inbox list open, no notification is added (the thread's would replace the one shown).
        FirstScreen.tap(activity, "Inbox")
        FirstScreen.settle(activity) { activity.navController.currentDestination?.id == R.id.inboxFragment && it.contains("Ben Carter") }
        // Adding a pair to the map replaces its title in a copy, so the same thread is pushed
        // under a new title.
        push(message + ("title" to "Ben again"))
        // Waits up to 2,000 ms for a title that should not appear, so the check below runs after
        // the push has had time to post.
        FirstScreen.settle(activity, 2_000) { "Ben again" in titles() }
        assertEquals(listOf("Ben Carter"), titles())
        // On the open thread its own push is not shown, another thread's is.
        FirstScreen.tap(activity, "Ben Carter")
        FirstScreen.settle(activity) { activity.navController.currentDestination?.id == R.id.fenneLixFragment }
        push(message + ("title" to "Ben on the thread"))
        // Overrides both deep_link and title, so this push belongs to thread 2.
        push(message + mapOf("deep_link" to "inbox/thread/2", "title" to "Another thread"))
        FirstScreen.settle(activity, 3_000) { "Another thread" in titles() }
        // Compared as a set, because the order in which notifications are listed is not fixed.
        assertEquals(setOf("Ben Carter", "Another thread"), titles().toSet())
    }

    @Test
    fun aLinkThatStartsWithAnEventIdOpensInThatEventAndAnyOtherGlobally() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (link in listOf("12/agenda", "inbox/thread/1")) {
            // Each link is also used as the title, so every notification can be found by its link
            // below.
            NotificationSender(manager).send(context, PushNotificationUIModel(link, "event", "agenda_reminder", link, null))
        }
        // Maps each notification's title to the intent its tap would send.
        val opened = shadowOf(manager).allNotifications.associate { shadowOf(it).contentTitle.toString() to shadowOf(it.contentIntent).savedIntent }
        // A link starting with a number carries that number as the event_id extra, 12 here; -1
        // would mean the extra is missing.
        assertEquals(12, opened.getValue("12/agenda").getIntExtra("event_id", -1))
        assertFalse(opened.getValue("inbox/thread/1").hasExtra("event_id"))
        // A link without an event id keeps the whole link in the deep_link extra.
        assertEquals("inbox/thread/1", opened.getValue("inbox/thread/1").getStringExtra("deep_link"))
        // globalDestination gives no destination for an event link, and the inbox destination for
        // an inbox link.
        assertNull(DeepLinkHelper.globalDestination("12/agenda"))
        assertEquals(R.id.inboxFragment, DeepLinkHelper.globalDestination("inbox/thread/1"))
    }
}
