/*
 * Drives the app's people screens end to end under Robolectric, against a StubServer that is
 * started and signed into before each test and stopped after it. Most tests reach their screen
 * through openMenu or openComponent: these join the summit from the dashboard, relaunch into the
 * event and open the side menu. Each step waits on a FirstScreen.settle condition, read either
 * from the visible texts or from the server store. Many tests check both what is shown and the
 * records the store ends with, such as friend invitations, friend ids or attendances. A few tests
 * skip the screens and call view models built by the activity's own factory.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.Manifest
import android.os.Looper
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.qrreader.QrReaderActivity
import github.nisrulz.qreader.QREader
import stubs.server.Store
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.Configuration
import androidx.work.WorkManager
import com.quaderel.app.ui.global.search.SearchActivity
import org.junit.Assert.assertEquals
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer
import java.time.Duration

/** The people of an event: its attendees, a user's profile, friends and invitations, my QR code, speakers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class PeopleTest {

    /**
     * JUnit 4 makes a new test-class instance for each test method, so each test gets its own
     * StubServer instance.
     */
    private val server = StubServer()

    @Before
    fun signIn() {
        // The server must be running before the app is pointed at its base URL, and sign-in
        // finishes before any test launches a screen.
        server.start()
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        // The condition ignores the texts and looks only at isFinishing: sign-in counts as done
        // when the login screen closes, with up to 15 seconds allowed.
        FirstScreen.settle(login, 15_000) { login.isFinishing }
    }

    @After
    fun stop() = server.stop()

    /** Enters the summit from the dashboard (its join screen), reopens the app and opens the side menu. */
    private fun openMenu(): Activity {
        // The dashboard lists the signed-in user's events; tapping the summit starts a separate
        // activity rather than changing the dashboard in place.
        val dashboard = FirstScreen.launch()
        FirstScreen.settle(dashboard) { it.contains("Northern Tech Summit 2030") }
        FirstScreen.tap(dashboard, "Northern Tech Summit 2030")
        // peekNextStartedActivity leaves the started intent queued, so the nextStartedActivity
        // read just below can still take it.
        FirstScreen.settle(dashboard, 3_000) { shadowOf(dashboard).peekNextStartedActivity() != null }
        val intent = shadowOf(dashboard).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val join = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        FirstScreen.settle(join) { it.contains("Join") }
        FirstScreen.tap(join, "Join")
        // Joining counts as done only once current_event_id is written to the storage_repository
        // preferences; the relaunch below then waits for the event home.
        FirstScreen.settle(join) { join.getSharedPreferences("storage_repository", 0).contains("current_event_id") }
        val main = FirstScreen.launch()
        FirstScreen.awaitEventHome(main)
        // The menu slides in only as frames are drawn, so slide must follow the tap before any
        // menu item can be found.
        FirstScreen.tap(main, "Menu")
        slide(main)
        return main
    }

    /**
     * Returns the same main activity that hosts the menu, since the component's screen opens
     * inside it; the extra slide lets the drawer animation run out after the tap.
     */
    private fun openComponent(label: String): Activity {
        val main = openMenu()
        FirstScreen.settle(main) { it.contains(label) }
        FirstScreen.tap(main, label)
        slide(main)
        return main
    }

    /** The side menu slides as frames are drawn: draws them. */
    private fun slide(activity: Activity) {
        // The 480 x 800 bitmap is only a drawing target; nothing reads its pixels.
        val frame = Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888))
        // 40 steps of 20 ms move the main looper 800 ms in all, with a full draw of the window
        // after each step.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            activity.window.decorView.draw(frame)
        }
    }

    /** Taps the text in the dialog shown last (a dialog has its own window). */
    private fun tapInDialog(text: String) {
        // Depth-first search: a TextView whose whole text equals text is returned, otherwise
        // children are tried in order and the first match found wins.
        fun find(view: View): View? = when {
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        // Only the most recent dialog is searched, through its own decor view, since dialogs do
        // not live in the activity's window.
        var view = find(ShadowDialog.getLatestDialog().window!!.decorView) ?: throw AssertionError("No \"$text\" in the dialog")
        // The matched label usually sits inside a clickable row, so the loop climbs parents until
        // it reaches a clickable view; if it reaches the root without one, the cast fails.
        while (!view!!.isClickable) view = view.parent as View
        view.performClick()
    }

    @Test
    fun attendeesListedFilteredAndAProfileOpens() {
        val main = openComponent("Attendees")
        var texts = FirstScreen.settle(main) { it.contains("Ben Carter") }
        assertTrue("texts: $texts", texts.containsAll(listOf("Hugo Iversen", "Chloe Dubois", "Ben Carter")))
        // Filter by the event's profile tag Hardware: only those who carry it stay.
        // The filter button shows once the event's tags have loaded.
        FirstScreen.settle(main) { main.findViewById<View>(R.id.appbar_filter_container).isShown }
        // settle with a condition that is never true runs for its full 2 seconds and the test goes
        // on, so this is a plain wait for the filter dialog.
        main.findViewById<View>(R.id.appbar_filter_button).performClick()
        FirstScreen.settle(main, 2_000) { false }
        tapInDialog("Hardware")
        tapInDialog("Apply")
        // An attendee without the tag disappearing shows that the filtered list has replaced the
        // full one.
        texts = FirstScreen.settle(main) { "Hugo Iversen" !in it }
        assertTrue("texts: $texts", texts.containsAll(listOf("Farid Ghani", "Ben Carter")) && "Chloe Dubois" !in texts)
        // An exact count of one catches a row listed twice after the filter reloads the list.
        assertTrue("texts: $texts", texts.count { it == "Ben Carter" } == 1)
        FirstScreen.tap(main, "Ben Carter")
        // The occupation text appears only on the profile, so it marks that the profile opened.
        texts = FirstScreen.settle(main) { it.contains("Engineer") }
        assertTrue("texts: $texts", texts.contains("Ben Carter") && texts.contains("Engineer"))
    }

    @Test
    fun myQrCodeShowsAndScanningACodeInvitesItsOwner() {
        val main = openMenu()
        // The button shows the signed-in user's code once the user has loaded.
        val qrButton = main.findViewById<View>(R.id.side_menu_qr_code_button)
        FirstScreen.settle(main) { qrButton.hasOnClickListeners() }
        qrButton.performClick()
        // Waits for the latest dialog to hold the QR image view, so the check below is on the QR
        // dialog and not on an earlier one.
        FirstScreen.settle(main) { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialog_qr_code_image_view) != null }
        // The code's image is drawn through Picasso, whose one instance outlives a test's application: not awaited here.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Scan starts the reader for a result, and 24422 is the request code that result must come
        // back under.
        tapInDialog("Scan")
        val scan = shadowOf(main).nextStartedActivityForResult
        assertTrue(scan.requestCode == 24422)
        // Camera permission is granted before the reader is built, so its setup finds the
        // permission already held.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        val reader = Robolectric.buildActivity(QrReaderActivity::class.java, scan.intent).setup().get()
        // The camera sees Hugo's code.
        val qrReader = QrReaderActivity::class.java.getDeclaredField("qrReader").apply { isAccessible = true }.get(reader) as QREader
        // The text stored as user 7's qr_code is handed to detect as if the camera had read it;
        // the reader then finishes with a result.
        qrReader.detect(server.store.find("users", "id", "7").get("qr_code").asString)
        FirstScreen.settle(reader) { reader.isFinishing }
        // Robolectric does not route results by itself: the reader's result code and data are
        // passed back to main under the original intent.
        shadowOf(main).receiveResult(scan.intent, shadowOf(reader).resultCode, shadowOf(reader).resultIntent)
        // Direction matters: only an invitation from user 1 to user 7 counts, not one the other
        // way.
        val invited = { server.store.all("friend_invitations").any { Store.text(it, "from_user_id") == "1" && Store.text(it, "to_user_id") == "7" } }
        FirstScreen.settle(main) { invited() }
        assertTrue(invited())
    }

    @Test
    fun aProfileInvitesAsAFriendToAMeetingAndToAConversation() {
        val main = openComponent("Attendees") as MainActivity
        FirstScreen.settle(main) { it.contains("Hugo Iversen") }
        FirstScreen.tap(main, "Hugo Iversen")
        // The buttons act on the user once loaded.
        FirstScreen.settle(main) { it.contains("Student") }
        FirstScreen.tap(main, "Add friend")
        val invited = { server.store.all("friend_invitations").any { Store.text(it, "from_user_id") == "1" && Store.text(it, "to_user_id") == "7" } }
        // The wait needs both the stored invitation and the confirmation text, so neither a
        // screen-only change nor a silent request would pass.
        val texts = FirstScreen.settle(main) { invited() && it.contains("Invitation sent") }
        assertTrue("texts: $texts", invited() && texts.contains("Invitation sent"))
        FirstScreen.tap(main, "Invite to a meeting")
        FirstScreen.settle(main) { main.navController.currentDestination?.id == R.id.pelraVanMeetingFragment }
        assertTrue(main.navController.currentDestination?.id == R.id.pelraVanMeetingFragment)
        // Popping back returns to the profile, whose next button is then awaited before it is
        // tapped.
        main.navController.popBackStack()
        FirstScreen.settle(main) { it.contains("Send a message") }
        FirstScreen.tap(main, "Send a message")
        FirstScreen.settle(main) { main.navController.currentDestination?.id == R.id.fenneLixFragment }
        assertTrue(main.navController.currentDestination?.id == R.id.fenneLixFragment)
    }

    /** With two business matchings in the event, "Invite to a meeting" asks which in a sheet; a rotation then recreates the screen without a crash, and the sheet closes. */
    @Test
    fun aRotationWithTheMatchingsSheetOpenClosesIt() {
        // The deep copy of component 9, with a new id, uuid and label, gives the event a second
        // matching while the stored component 9 stays unchanged.
        server.store.add("components", server.store.find("components", "id", 9).deepCopy().apply {
            addProperty("id", 90); addProperty("uuid", "component-90"); addProperty("label", "Partner matching")
        })
        val main = openComponent("Attendees") as MainActivity
        FirstScreen.settle(main) { it.contains("Hugo Iversen") }
        FirstScreen.tap(main, "Hugo Iversen")
        FirstScreen.settle(main) { it.contains("Student") }
        FirstScreen.tap(main, "Invite to a meeting")
        // The sheet is searched at exactly one depth: child fragments of the child fragments of
        // the activity's fragments.
        fun sheets(activity: MainActivity) = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<com.quaderel.app.ui.global.profile.userprofile.PelraVanComponentsBottomSheetDialog>()
        // singleOrNull requires exactly one sheet with a created view before the rotation.
        FirstScreen.settle(main) { sheets(main).singleOrNull()?.view != null }
        // rotate hands back the recreated activity, and the search after the wait runs on that new
        // instance.
        val again = FirstScreen.rotate(main) as MainActivity
        FirstScreen.settle(again, 3_000) { false }
        assertEquals(emptyList<Any>(), sheets(again))
    }

    @Test
    fun attendeesRefreshAndASearchOpensTheFoundProfile() {
        val main = openComponent("Attendees")
        FirstScreen.settle(main) { it.contains("Ben Carter") }
        // Dan joins the event meanwhile: a pull to refresh lists him.
        server.store.find("users", "id", "4").getAsJsonArray("event_ids").add(1)
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.attendees_swipe_container)
        // The spinner is switched on before the pull, so the wait below can tell the refresh has
        // ended when it goes off again.
        swipe.isRefreshing = true
        FirstScreen.pullToRefresh(swipe)
        var texts = FirstScreen.settle(main) { it.contains("Dan Evans") && !swipe.isRefreshing }
        assertTrue("texts: $texts", texts.contains("Dan Evans") && !swipe.isRefreshing)
        main.findViewById<View>(R.id.appbar_search_button).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        // Masking keeps the low 16 bits, dropping anything the fragment layer packs above them, so
        // 438 is compared on its own.
        assertEquals(438, started.requestCode and 0xFFFF)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        search.findViewById<EditText>(R.id.search_edit_text).setText("chlo")
        texts = FirstScreen.settle(search) { it.contains("Chloe Dubois") }
        assertTrue("texts: $texts", texts.contains("Chloe Dubois") && "Ben Carter" !in texts)
        FirstScreen.tap(search, "Chloe Dubois")
        // The chosen result is handed back by hand under the started intent; main then opens the
        // found profile, whose occupation is awaited.
        shadowOf(main).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        texts = FirstScreen.settle(main) { it.contains("Designer") }
        assertTrue("texts: $texts", texts.contains("Chloe Dubois") && texts.contains("Designer"))
    }

    @Test
    fun aSessionListsItsOwnAttendees() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        try {
            // WorkManager.getInstance throws IllegalStateException when WorkManager was never
            // initialized; in that case a default configuration is installed.
            WorkManager.getInstance(app)
        } catch (e: IllegalStateException) {
            WorkManager.initialize(app, Configuration.Builder().build())
        }
        val main = openComponent("Agenda")
        FirstScreen.settle(main) { it.contains("Building for the edge") }
        FirstScreen.tap(main, "Building for the edge")
        FirstScreen.settle(main) { it.contains("See attendees") }
        FirstScreen.tap(main, "See attendees")
        val texts = FirstScreen.settle(main) { it.contains("Ben Carter") }
        // The session lists only its own attendees, so an event attendee who is not in the session
        // must be absent.
        assertTrue("texts: $texts", texts.contains("Ben Carter") && "Hugo Iversen" !in texts)
    }

    @Test
    fun aFilterOfTheEventsAttendeesLeavesASessionsAttendeesUnfiltered() {
        FirstScreen.restartWorkManager()
        val main = openComponent("Attendees")
        FirstScreen.settle(main) { main.findViewById<View>(R.id.appbar_filter_container).isShown }
        main.findViewById<View>(R.id.appbar_filter_button).performClick()
        FirstScreen.settle(main, 2_000) { false }
        tapInDialog("Software")
        tapInDialog("Apply")
        // The filter is known to have applied once an untagged attendee drops out of the event
        // list.
        FirstScreen.settle(main) { "Ben Carter" !in it }
        // The agenda is reached through the menu in the same activity, so the event filter's state
        // is still present when the session list loads.
        FirstScreen.tap(main, "Menu")
        slide(main)
        FirstScreen.tap(main, "Agenda")
        slide(main)
        FirstScreen.settle(main) { it.contains("Building for the edge") }
        FirstScreen.tap(main, "Building for the edge")
        FirstScreen.settle(main) { it.contains("See attendees") }
        FirstScreen.tap(main, "See attendees")
        val texts = FirstScreen.settle(main) { it.contains("Ben Carter") }
        // The session attendee whom the event filter hid is listed again, so that filter does not
        // reach the session's list.
        assertTrue("texts: $texts", texts.contains("Ben Carter"))
    }

    @Test
    fun aFriendsProfileRemovesTheFriend() {
        val main = openComponent("Attendees")
        FirstScreen.settle(main) { it.contains("Ben Carter") }
        FirstScreen.tap(main, "Ben Carter")
        // The button acts on the user once loaded.
        FirstScreen.settle(main) { it.contains("Remove friend") && it.contains("Engineer") }
        FirstScreen.tap(main, "Remove friend")
        // removed reads anna's friend_ids again on each call, so each wait step sees the current
        // list.
        val anna = server.store.find("users", "id", "1")
        val removed = { anna.getAsJsonArray("friend_ids").none { it.asString == "2" } }
        val texts = FirstScreen.settle(main) { removed() && it.contains("Add friend") }
        assertTrue("removed: ${removed()}, texts: $texts", removed() && texts.contains("Add friend"))
    }

    /** The button [id] of the invitation row of [name]. */
    private fun invitationButton(activity: Activity, name: String, id: Int): View {
        // childCount counts only the rows currently laid out, so the named row must be on screen;
        // first throws NoSuchElementException when no row carries the name.
        val list = activity.findViewById<RecyclerView>(R.id.invitations_recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_invitation_name_text_view)?.text == name }.findViewById(id)
    }

    @Test
    fun friendsSuggestionsSearchAndInvitationsAcceptedAndDeclined() {
        // A friend request's notification opens the friends screen.
        val main = FirstScreen.launch()
        FirstScreen.settle(main) { it.contains("My events") }
        FirstScreen.tap(main, "Notifications")
        FirstScreen.settle(main) { it.contains("Room change") }
        // Scrolling to position 4 lays out the friend request row so it can be found and tapped.
        main.findViewById<RecyclerView>(R.id.notifications_recycler_view).scrollToPosition(4)
        FirstScreen.settle(main) { it.contains("Friend request") }
        FirstScreen.tap(main, "Friend request")
        FirstScreen.settle(main) { it.contains("Dan Evans wants to be your friend.") }
        main.findViewById<View>(R.id.notification_details_navigate_button).performClick()
        FirstScreen.settle(main) { it.contains("Ben Carter") }
        // The invitations load as the connection comes (here: pulled to refresh).
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.invitations_swipe_container)
        swipe.isRefreshing = true
        FirstScreen.pullToRefresh(swipe)
        val shown = listOf("Ben Carter", "Farid Ghani", "Chloe Dubois", "Dan Evans")
        // The refresh is done (its answer stored) before the user answers an invitation.
        var texts = FirstScreen.settle(main, 15_000) { !swipe.isRefreshing && it.containsAll(shown) }
        assertTrue("texts: $texts", texts.containsAll(shown))
        // People you may know: Hugo shares the summit with the user, and neither has invited the other.
        texts = FirstScreen.settle(main) { it.contains("Iversen") }
        // Suggestions show first and last names as separate texts; no text is the bare last name
        // of the user who sent an invitation, so that user is not suggested.
        assertTrue("texts: $texts", texts.containsAll(listOf("Hugo", "Iversen")) && "Evans" !in texts)
        // One invitation is accepted and the other ignored, and the store check below needs both
        // answers to have reached the server.
        invitationButton(main, "Chloe Dubois", R.id.accept_button).performClick()
        invitationButton(main, "Dan Evans", R.id.ignore_button).performClick()
        val anna = server.store.find("users", "id", "1")
        // Answered means no invitation to user 1 is left, neither the accepted one nor the ignored
        // one, and user 3 is now in user 1's friend_ids.
        val answered = {
            server.store.all("friend_invitations").none { Store.text(it, "to_user_id") == "1" } &&
                anna.getAsJsonArray("friend_ids").any { it.asString == "3" }
        }
        texts = FirstScreen.settle(main) { answered() && "Dan Evans" !in it }
        assertTrue("texts: $texts", answered() && "Dan Evans" !in texts)
        // Searching my friends opens the found one's profile.
        main.findViewById<View>(R.id.appbar_search_button).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        // The same low-16-bit mask applies, so the friends search is known by its own code, 423.
        assertEquals(423, started.requestCode and 0xFFFF)
        val search = Robolectric.buildActivity(SearchActivity::class.java, started.intent).setup().get()
        // A partial query of three letters is enough for the search to find the friend.
        search.findViewById<EditText>(R.id.search_edit_text).setText("gre")
        FirstScreen.settle(search) { it.contains("Greta Hansen") }
        FirstScreen.tap(search, "Greta Hansen")
        shadowOf(main).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        texts = FirstScreen.settle(main) { it.contains("Founder") }
        assertTrue("texts: $texts", texts.contains("Founder"))
    }

    @Test
    fun speakersListedAndASpeakersProfileOpens() {
        // WorkManager as the app sets it up: entering the event stores its speakers.
        FirstScreen.restartWorkManager()
        val main = openComponent("Speakers")
        // Up to 20 seconds are allowed, since the speakers are stored by background work started
        // on entering the event.
        var texts = FirstScreen.settle(main, 20_000) { it.containsAll(listOf("Ingrid Holm", "Marco Rossi", "Aiko Tanaka")) }
        assertTrue("texts: $texts", texts.containsAll(listOf("Ingrid Holm", "Marco Rossi", "Aiko Tanaka")) && "Lars Nilsson" !in texts)
        // The featured (VIP) speaker under her section, with its tag, then "All speakers" for the rest.
        val rows = listOf("Featured", "Ingrid Holm", "All speakers", "Marco Rossi", "Aiko Tanaka")
        // Filtering keeps only the known row texts in order; the featured label appears twice,
        // once as the section header and once as the tag on that speaker's row.
        assertEquals(listOf("Featured", "Featured", "Ingrid Holm", "All speakers", "Marco Rossi", "Aiko Tanaka"), texts.filter { it in rows })
        FirstScreen.tap(main, "Ingrid Holm")
        texts = FirstScreen.settle(main) { it.contains("CTO") }
        assertTrue("texts: $texts", texts.containsAll(listOf("CTO", "Nordlys AS")))
        // A speaker the server no longer has: the profile closes again.
        val nav = (main as MainActivity).navController
        nav.popBackStack()
        FirstScreen.settle(main) { it.contains("Marco Rossi") }
        // Speaker 2 is removed from the server's collection while the list still shows it, so the
        // next tap opens a profile the server no longer has.
        server.store.collection("speakers").remove(server.store.find("speakers", "id", 2))
        val visited = mutableListOf<Int>()
        nav.addOnDestinationChangedListener { _, destination, _ -> visited.add(destination.id) }
        // NavController calls a newly added listener at once with the current destination, so the
        // list is cleared to keep only the changes caused by the tap.
        visited.clear()
        FirstScreen.tap(main, "Marco Rossi")
        // The profile closes once: the user lands on the speakers list and stays there.
        FirstScreen.settle(main) { visited.size >= 2 }
        // After two destinations are seen, a further 2 seconds let any extra navigation show up;
        // the list must then hold exactly the profile and then the speakers list.
        FirstScreen.settle(main, 2_000) { false }
        assertEquals(listOf(R.id.speakerProfileFragment, R.id.speakersFragment), visited)
        FirstScreen.tap(main, "Ingrid Holm")
        // Her sessions show once the agenda is stored; a long tap adds one to my agenda.
        texts = FirstScreen.settle(main, 20_000) { it.contains("CTO") && it.contains("Panel: open hardware") }
        assertTrue("texts: $texts", texts.containsAll(listOf("CTO", "Nordlys AS", "Opening keynote", "Panel: open hardware")) && "Building for the edge" !in texts)
        // The same depth-first search as in tapInDialog, here over the activity's own window.
        fun find(view: View): View? = when {
            view is TextView && view.text?.toString() == "Opening keynote" -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        find(main.window.decorView)!!.performLongClick()
        // The long tap counts as done once the store holds an attendance for user 1 and session 1.
        val attending = { server.store.all("attendances").any { Store.text(it, "user_id") == "1" && Store.text(it, "session_id") == "1" } }
        FirstScreen.settle(main) { attending() }
        assertTrue(attending())
    }

    @Test
    fun aSpeakersSessionRefusalShowsOnlyTheTicketLimitAndAGoneSpeakerCloses() {
        val main = FirstScreen.launch() as MainActivity
        // The profile's view model as the app makes it (the class is internal to the app).
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("com.quaderel.app.ui.event.speakers.SpeakerProfileViewModel") as Class<androidx.lifecycle.ViewModel>
        // The view model comes from main's own factory and is scoped to main, as the app would
        // create it; its type is loaded by name.
        val profile = androidx.lifecycle.ViewModelProvider(main, main.viewModelFactory)[type]
        @Suppress("UNCHECKED_CAST")
        val uiState = type.getMethod("getUiState").invoke(profile) as livedata.LiveEvent<app.speakers.nav.SpeakersState>
        val networkState = type.getMethod("getNetworkState").invoke(profile) as app.network.NetworkErrorLiveData
        val states = mutableListOf<app.speakers.nav.SpeakersState>()
        // observeForever needs no lifecycle owner, so every state the callback sets is collected
        // in states.
        uiState.observeForever { states.add(it) }
        fun refused(code: String) = com.quaderel.domain.exceptions.RestApiException.RequestException(listOf(app.error.RestErrorDomainModel(code, "Refused: $code")))
        // The callback is driven directly with errors; no request reaches the server in this test.
        val callback = app.callback.MultiCallback(profile, 17)
        // A ticket already held is no error.
        callback.accept(refused("buy_ticket.you_have_ticket_for_this_session"))
        assertTrue(states.isEmpty() && networkState.value == null)
        // The limit, wrapped as the attendance send's error step hands it on, shows its dialog.
        val limit = refused("buy_ticket.session_limit_places_exceeded")
        // The limit error arrives wrapped in a CompositeException, and it still gives exactly one
        // state, Loaded, while the error message stays unset.
        callback.accept(io.reactivex.exceptions.CompositeException(limit, limit))
        assertEquals(listOf(app.speakers.nav.SpeakersState.Loaded), states)
        // Any other refusal shows its message; a speaker that is gone closes the profile.
        callback.accept(refused("agenda_session.not_found"))
        assertEquals(app.network.ScreenState.ErrorMessage("Refused: agenda_session.not_found"), networkState.value)
        // A plain exception, not a refused request, adds Empty after Loaded.
        callback.accept(IllegalStateException("The speaker is gone"))
        assertEquals(listOf(app.speakers.nav.SpeakersState.Loaded, app.speakers.nav.SpeakersState.Empty), states)
    }

    @Test
    fun attendeeFiltersListOnlyTheTaggedAndKeepTheirSelectionWhenTheTagsReload() {
        val main = FirstScreen.launch() as MainActivity
        // The notifier comes from main's factory, and onEventChanged(1) makes it load event 1's
        // tags as filterItems.
        val notifier = androidx.lifecycle.ViewModelProvider(main, main.viewModelFactory)[attendees.AgendaNotifier::class.java]
        notifier.onEventChanged(1)
        FirstScreen.settle(main) { notifier.filterItems.value != null }
        // People carry only tag ids, named T2000 or T2001. Since person 2 still passes the
        // Hardware filter, matching must go by id: event 1's Hardware tag has id 2000, as the
        // profile test's tag does.
        fun person(id: String, vararg tagIds: Int) = com.quaderel.domain.user.UserDomainModel(id, firstName = "P$id", lastName = "",
            profileTags = tagIds.map { com.quaderel.domain.settings.editprofile.ProfileTagDomainModel(it, "T$it", 0, "#000000", 1) })
        notifier.onUsersLoaded(app.user.paging.PagedUsersDomainModel(listOf(person("2", 2000), person("3", 2001), person("4")), 3, false))
        val listed = { notifier.attendees.value!!.map { it.person.id } }
        // Only the item named Hardware is selected, through copies; applyFilters then keeps person
        // 2 and turns the filters indicator on.
        notifier.filterItems.value = notifier.filterItems.value!!.map { it.copy(isSelected = it.name == "Hardware") }
        notifier.applyFilters()
        assertEquals(listOf("2"), listed())
        assertEquals(true, notifier.filtersIndicatorState.value?.showFiltersIndicator)
        // The event's tags load again (the event changed): Hardware stays selected.
        val before = notifier.filterItems.value
        notifier.onEventChanged(1)
        // The reference check !== tells that a new list was loaded, even when its contents are
        // equal to the old one.
        FirstScreen.settle(main) { notifier.filterItems.value !== before }
        assertEquals(listOf("Hardware"), notifier.filterItems.value!!.filter { it.isSelected }.map { it.name })
        notifier.clearFilters()
        // Clearing brings back all three people, including person 4 who has no tags, and turns the
        // indicator off.
        assertEquals(listOf("2", "3", "4"), listed())
        assertEquals(false, notifier.filtersIndicatorState.value?.showFiltersIndicator)
    }

    /** The profile tab's links (edit, settings) open their screens; it shows my tags, and a tapped tag opens the attendees of its event. */
    @Test
    fun myProfileLinksOpenTheirScreensAndATappedTagOpensItsEventsAttendees() {
        // A Hardware tag, id 2000 for event 1, is added to user 1 before launch, so the profile
        // shows it.
        val tag = com.google.gson.JsonParser().parse("""{"id": 2000, "hex": "#3366cc", "value": "Hardware", "event_id": 1}""")
        server.store.find("users", "id", "1").getAsJsonArray("tags").add(tag)
        val main = FirstScreen.launch() as MainActivity
        FirstScreen.settle(main) { it.contains("My events") }
        FirstScreen.tap(main, "Profile")
        FirstScreen.settle(main) { it.contains("Nordlys AS") && it.contains("Hardware") }
        // Its links: edit opens my profile's editor, settings the settings.
        for ((link, screen) in listOf(R.id.appbar_edit_button to R.id.editProfileFragment, R.id.appbar_settings_button to R.id.settingsFragment)) {
            assertTrue(main.findViewById<View>(link).isShown)
            main.findViewById<View>(link).performClick()
            FirstScreen.settle(main) { main.navController.currentDestination?.id == screen }
            assertEquals(screen, main.navController.currentDestination?.id)
            main.navController.popBackStack()
            // Waits until the profile is current again with its tag drawn, so the next link and
            // the final tag tap both act on it.
            FirstScreen.settle(main) { main.navController.currentDestination?.id == R.id.myProfileFragment && it.contains("Hardware") }
        }
        FirstScreen.tap(main, "Hardware")
        val texts = FirstScreen.settle(main) { it.contains("Ben Carter") }
        // Tapping the tag moves to the attendees destination, where an attendee of event 1 is
        // listed.
        assertEquals(R.id.attendeesFragment, main.navController.currentDestination?.id)
        assertTrue("texts: $texts", texts.contains("Ben Carter"))
    }
}
