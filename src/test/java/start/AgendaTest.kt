/*
 * Robolectric tests that drive the agenda screens of one event against an in-process stub server.
 * Each test signs in, enters the event through FirstScreen and opens a side menu component, then
 * clicks views and waits with FirstScreen.settle until the window's texts or the server's store
 * meet a condition before asserting. The StubServer's store is shared state: tests seed it before
 * opening the agenda so the first load already sees the added rows, and read it afterwards to
 * check what the app sent. The private helpers find session rows, names, questions and texts only
 * among the views currently laid out.
 */
package start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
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

/** Anna's agenda of Northern Tech Summit 2030, opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class AgendaTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own server and
     * store; nothing seeded in one test reaches another.
     */
    private val server = StubServer()

    /**
     * Runs before every test, so each one starts signed in against this test's own server.
     */
    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    /**
     * JUnit runs this after each test even when the test fails, so the server is stopped either
     * way.
     */
    @After
    fun stop() = server.stop()

    /** Enters the event from the dashboard (its join screen's Join), then opens the side menu's component. */
    private fun openComponent(label: String): Activity {
        // The component opens inside the same activity as the event menu, so that activity is
        // returned and later lookups and taps go through it.
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(main, label)
        return main
    }

    /**
     * Copies the one stored workshops_component record into the event's components; single()
     * throws if there are none or more than one. Tests call it before opening the agenda so the
     * spinner lists the second agenda.
     */
    private fun addWorkshops() = server.store.add("components", server.store.all("workshops_component").single())

    /** Adds the event's second agenda, "Workshops" (server-data-tickets-workshops.json), and chooses it in the general schedule's spinner. */
    private fun openWorkshops(): Activity {
        addWorkshops()
        val agenda = openComponent("Agenda")
        // Waiting for the first agenda's keynote means the schedule has loaded, so the spinner
        // already holds both agendas when it is set.
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Opening keynote") }
        // Position 1 is the second entry, the workshops agenda added above; choosing it makes the
        // general schedule reload that agenda's days and sessions.
        agenda.findViewById<Spinner>(R.id.general_schedule_spinner).setSelection(1)
        return agenda
    }

    /** Whether the server has Anna attending the opening keynote (session 1). */
    private fun attending() = server.store.all("attendances").any { Store.text(it, "user_id") == "1" && it.get("session_id").asInt == 1 }

    /**
     * Only the list's attached children are searched, so the row must be laid out on screen;
     * first() throws NoSuchElementException when no row shows that name. listId lets the same
     * lookup serve the My schedule list.
     */
    private fun sessionRow(activity: Activity, name: String, listId: Int = R.id.general_schedule_sessions_recycler_view): View {
        val list = activity.findViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_session_name_text_view)?.text == name }
    }

    @Test
    fun generalScheduleShowsSessionsByDayAndAddsOneToMyAgendaAndRemovesIt() {
        // Opens the general schedule, which starts on the first day, the 10th.
        val agenda = openComponent("Agenda")
        var texts = FirstScreen.settle(agenda) { it.contains("Opening keynote") }
        assertTrue("texts: $texts", texts.containsAll(listOf("General schedule", "My schedule", "Building for the edge")))
        // A session of the 11th must not show before its day tab is tapped, which checks that the
        // list holds one day at a time.
        assertTrue("texts: $texts", "Panel: open hardware" !in texts)

        // Switching to the 11th must replace the day's sessions: the panel and closing show and
        // the keynote goes.
        FirstScreen.tap(agenda, "11")
        texts = FirstScreen.settle(agenda) { it.contains("Panel: open hardware") }
        assertTrue("texts: $texts", texts.contains("Closing and awards") && "Opening keynote" !in texts)

        FirstScreen.tap(agenda, "10")
        FirstScreen.settle(agenda) { it.contains("Opening keynote") }
        // Adding goes through the server, so the test waits on the store rather than on the
        // button's look.
        sessionRow(agenda, "Opening keynote").findViewById<View>(R.id.item_session_my_agenda_button).performClick()
        // settle keeps the main looper running until the server has the attendance, since the
        // request is answered asynchronously.
        FirstScreen.settle(agenda) { attending() }
        assertTrue(attending())

        // Tapped again, it leaves my agenda.
        sessionRow(agenda, "Opening keynote").findViewById<View>(R.id.item_session_my_agenda_button).performClick()
        // A second click on the same button removes the session, so the server's attendance must
        // disappear.
        FirstScreen.settle(agenda) { !attending() }
        assertTrue(!attending())
    }

    /** A session that Anna put in her agenda on another device shows as added in the general schedule, and a tap takes it out. */
    @Test
    fun aSessionAlreadyInMyAgendaShowsAddedAndATapRemovesIt() {
        // Seeded before the agenda opens, so the first load from the server already marks the
        // keynote as attended, as if added on another device.
        server.store.add("attendances", com.google.gson.JsonParser().parse("""{"user_id": "1", "session_id": 1}""").asJsonObject)
        val agenda = openComponent("Agenda")
        // The button is looked up afresh on each call instead of being held, so a row rebuilt
        // after the list updates is still the one checked.
        fun button() = sessionRow(agenda, "Opening keynote").findViewById<View>(R.id.item_session_my_agenda_button)
        // Waits for both the row and its selected state, because the attendance may arrive after
        // the session list is first shown.
        FirstScreen.settle(agenda) { it.contains("Opening keynote") && button().isSelected }
        assertTrue(button().isSelected)
        button().performClick()
        FirstScreen.settle(agenda) { !attending() }
        assertTrue(!attending() && !button().isSelected)
    }

    /** The session names that the list shows. */
    private fun names(activity: Activity, listId: Int): List<String> {
        // mapNotNull skips children without a session name view, so rows of other kinds in the
        // list add nothing; as with sessionRow, only laid-out rows count.
        val list = activity.findViewById<RecyclerView>(listId)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_session_name_text_view)?.text?.toString() }
    }

    /** Taps the text shown under root (one page of the pager), as FirstScreen.tap does in the window. */
    private fun tapIn(root: View, text: String) {
        // Depth-first search in child order, so the first matching text under root wins; views
        // outside root are never considered.
        fun find(view: View): View? = when {
            view is TextView && view.text?.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        // Text views are often not clickable themselves, so the climb goes up to the nearest
        // clickable ancestor; if none is clickable the climb reaches a parent that is not a View
        // and the cast throws.
        var view = find(root) ?: throw AssertionError("No \"$text\" shown")
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    @Test
    fun anotherAgendaChosenInTheSpinnerShowsItsOwnSessions() {
        // Both helpers wait on the list's names, since the spinner's reload replaces the first
        // agenda's sessions asynchronously.
        val agenda = openWorkshops()
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Soldering basics") }
        val shown = names(agenda, R.id.general_schedule_sessions_recycler_view)
        // Exact equality checks both that only the workshops agenda's sessions show and that they
        // keep their order within the day.
        assertTrue("shown: $shown, texts: ${FirstScreen.visibleTexts(agenda.window.decorView)}", shown == listOf("Soldering basics", "Lab tour"))
        // The tap is scoped to the days layout so that a "11" shown elsewhere in the window is not
        // the one tapped.
        tapIn(agenda.findViewById(R.id.general_schedule_days_layout), "11")
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Robot arena") }
        // The 11th of the workshops agenda holds one session alone, so no session of another day
        // or agenda may remain.
        assertTrue("${names(agenda, R.id.general_schedule_sessions_recycler_view)}", names(agenda, R.id.general_schedule_sessions_recycler_view) == listOf("Robot arena"))
    }

    @Test
    fun sessionScreenOpensFromTheScheduleAndItsReminderIsScheduledAtTheChosenTime() {
        val agenda = openComponent("Agenda")
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Opening keynote") }
        // Clicking the row itself, not its agenda button, opens the session's screen.
        sessionRow(agenda, "Opening keynote").performClick()
        val texts = FirstScreen.settle(agenda) { it.containsAll(listOf("Opening keynote", "Reminder")) }
        assertTrue("texts: $texts", texts.containsAll(listOf("Description", "Questions")))

        // The Reminder button opens a popup window rather than a dialog, hence the shadow's latest
        // popup window next.
        FirstScreen.tap(agenda, "Reminder")
        // Choosing the 15-minute option should enqueue the session's reminder work.
        tapIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "15 minutes before")
        val work = WorkManager.getInstance(agenda)
        // The unique work name ends in the session id, 1 here; only an enqueued entry counts, so a
        // cancelled earlier one is ignored.
        fun reminder() = work.getWorkInfosForUniqueWork("agenda_session_reminder_1").get().singleOrNull { it.state == WorkInfo.State.ENQUEUED }
        FirstScreen.settle(agenda) { reminder() != null }
        // Due 15 minutes before the keynote's start.
        var spec: androidx.work.impl.model.WorkSpec? = null
        val id = reminder()!!.id
        // The WorkSpec is read on a separate thread because Room refuses queries on the main
        // thread unless allowed; join() makes sure spec is set before it is read.
        Thread { spec = (work as androidx.work.impl.WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(id.toString()) }.apply { start() }.join()
        // initialDelay is measured from when the work was enqueued, a moment before due is
        // computed below.
        val delay = spec!!.initialDelay
        // due is the keynote's start minus 15 minutes minus now; since enqueueing and this line
        // are moments apart, the two differ by far less than the one-minute tolerance allowed
        // below.
        val due = java.time.OffsetDateTime.parse("2030-06-10T09:15:00+02:00").toInstant().toEpochMilli() - System.currentTimeMillis()
        assertTrue("delay $delay, due $due", Math.abs(delay - due) < 60_000)
        // When due, the worker's notification shows the session's name and its text.
        val parameters = androidx.work.WorkerParameters::class.java.constructors.single().newInstance(id, spec!!.input, emptyList<String>(),
            androidx.work.WorkerParameters.RuntimeExtras(), 0, java.util.concurrent.Executor { it.run() }, null, null, null, null)
        // The worker is built by hand and doWork runs synchronously on this thread, so the
        // notification is posted before the next line reads it.
        com.quaderel.app.common.work.worker.AgendaSessionReminderWorker(agenda, parameters as androidx.work.WorkerParameters).doWork()
        // Each notification becomes "title: text" so a single string checks the session's name and
        // its description together.
        val shown = shadowOf(agenda.getSystemService(android.app.NotificationManager::class.java)).allNotifications
            .map { "${shadowOf(it).contentTitle}: ${shadowOf(it).contentText}" }
        assertTrue("$shown", shown.contains("Opening keynote: Where software meets hardware."))
    }

    /** The keynote's screen shows its speaker and the panel's its two; each session keeps its own, Ingrid Holm speaking at both. */
    @Test
    fun aSessionsScreenShowsItsSpeakersAndEachSessionKeepsItsOwn() {
        // WorkManager as the app sets it up: entering the event stores its speakers.
        FirstScreen.restartWorkManager()
        // WorkManager is restarted above so that entering the event runs the app's own speaker
        // storage work.
        val agenda = openComponent("Agenda")
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Opening keynote") }
        sessionRow(agenda, "Opening keynote").performClick()
        // A longer wait, as the speakers reach the screen only after the details load and that
        // work runs.
        var texts = FirstScreen.settle(agenda, 20_000) { it.contains("Ingrid Holm") }
        assertTrue("texts: $texts", "Ingrid Holm" in texts && "Aiko Tanaka" !in texts)
        // A second Room instance on the app's database file lets the test read SessionPerson rows
        // directly.
        val db = androidx.room.Room.databaseBuilder(agenda, com.quaderel.data.database.RoomDB::class.java, "sephora.db").build()
        // Each row reads as "session:speaker", ordered by session then speaker, so the whole table
        // compares as one list.
        fun stored() = db.openHelper.readableDatabase.query("SELECT agendaSessionId, id FROM SessionPerson ORDER BY agendaSessionId, id")
            .use { generateSequence { if (it.moveToNext()) "${it.getInt(0)}:${it.getInt(1)}" else null }.toList() }
        // The keynote's own rows are stored once its details have loaded (leaving before that drops the load).
        FirstScreen.settle(agenda) { stored() == listOf("1:1") }
        // Popping the back stack returns to the general schedule so the second session can be
        // opened from it.
        val nav = (agenda as com.quaderel.app.ui.main.MainActivity).navController
        nav.popBackStack()
        // Waits until the schedule is back and its day tabs show, otherwise the tap on "11" could
        // find nothing.
        FirstScreen.settle(agenda) { "11" in it && agenda.findViewById<View>(R.id.general_schedule_sessions_recycler_view) != null }
        FirstScreen.tap(agenda, "11")
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Panel: open hardware") }
        sessionRow(agenda, "Panel: open hardware").performClick()
        texts = FirstScreen.settle(agenda) { it.containsAll(listOf("Ingrid Holm", "Aiko Tanaka")) }
        assertTrue("texts: $texts", texts.containsAll(listOf("Ingrid Holm", "Aiko Tanaka")) && "Marco Rossi" !in texts)
        // Speaker 1 is stored under both session 1 and session 3 and speaker 3 under session 3
        // only; storing the panel's speakers must not replace the keynote's row for the shared
        // speaker.
        FirstScreen.settle(agenda) { stored() == listOf("1:1", "3:1", "3:3") }
        assertEquals(listOf("1:1", "3:1", "3:3"), stored())
        db.close()
        // A speaker opens the speaker's profile.
        FirstScreen.tap(agenda, "Aiko Tanaka")
        // Tapping a speaker's name navigates to the speaker profile destination, checked through
        // the nav controller rather than by texts.
        FirstScreen.settle(agenda) { nav.currentDestination?.id == R.id.speakerProfileFragment }
        assertEquals(R.id.speakerProfileFragment, nav.currentDestination?.id)
    }

    @Test
    fun aSessionIsRatedWithStarsAClosedAndAnOpenAnswerThatTheFormShowsWhenOpenedAgain() {
        // The rating form belongs to the workshops agenda's first session.
        val agenda = openWorkshops()
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Soldering basics") }
        sessionRow(agenda, "Soldering basics").performClick()
        FirstScreen.settle(agenda) { it.contains("Rate this session") }
        FirstScreen.tap(agenda, "Rate this session")
        // The three questions are a star rating, a closed choice and an open answer.
        FirstScreen.settle(agenda) { it.containsAll(listOf("How was the workshop?", "Would you come again?", "What should change?")) }

        // Returns the first view of the given type in depth-first order, or null; the form is
        // expected to hold one of each kind.
        fun <T : View> first(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
            else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { first(group.getChildAt(it), type) } }
        val form = agenda.findViewById<View>(R.id.agenda_rating_container_linear_layout)
        // Setting rating directly stands in for dragging the stars.
        first(form, android.widget.RatingBar::class.java)!!.rating = 4f
        FirstScreen.tap(agenda, "Yes")
        first(form, EditText::class.java)!!.setText("More irons")
        agenda.findViewById<View>(R.id.agenda_rating_send_feedback_button).performClick()
        // Only this user's answers to session 1900 count, so ratings seeded for others do not.
        fun answers() = server.store.all("session_ratings").filter { Store.text(it, "user_id") == "1" && it.get("agenda_session_id").asInt == 1900 }
        // One row is sent per answered question, so three rows mean the whole form was sent.
        FirstScreen.settle(agenda) { answers().size == 3 }
        // A row with an empty comment is shown by its answer ids array as JSON text, so the closed
        // answers and the typed text compare in one list.
        assertTrue(answers().map { it.toString() }.toString(), answers().map { Store.text(it, "comment").ifEmpty { it.get("agenda_session_answers_ids").toString() } }
            .containsAll(listOf("[19014]", "[19021]", "More irons")))

        // Opened again, the form loads the user's rating from the server.
        FirstScreen.settle(agenda) { it.contains("Rate this session") }
        FirstScreen.tap(agenda, "Rate this session")
        // The form loads the earlier answers from the server, so the test waits until the text
        // field is filled.
        FirstScreen.settle(agenda) { agenda.findViewById<View>(R.id.agenda_rating_container_linear_layout)?.let { first(it, EditText::class.java)?.text?.toString() } == "More irons" }
        val again = agenda.findViewById<View>(R.id.agenda_rating_container_linear_layout)
        val stars = first(again, android.widget.RatingBar::class.java)!!.rating
        val choices = first(again, android.widget.RadioGroup::class.java)!!
        // checkedRadioButtonId is -1 when nothing is checked, findViewById then gives null and
        // chosen stays null.
        val chosen = choices.findViewById<TextView>(choices.checkedRadioButtonId)?.text
        assertTrue("stars $stars, chosen $chosen", stars == 4f && chosen == "Yes")
    }

    @Test
    fun aSessionsAttachmentsAreListedAndATappedOneOpens() {
        val agenda = openComponent("Agenda")
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Opening keynote") }
        sessionRow(agenda, "Opening keynote").performClick()
        // The attachments show on the session's screen under their titles.
        val texts = FirstScreen.settle(agenda) { it.containsAll(listOf("Keynote slides", "Stage plan")) }
        assertTrue("texts: $texts", texts.containsAll(listOf("Where software meets hardware.", "Keynote slides", "Stage plan")))
        FirstScreen.tap(agenda, "Keynote slides")
        // Tapping an attachment starts a view intent for its file, caught by the shadow
        // application instead of opening anything.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue("$opened", opened.action == android.content.Intent.ACTION_VIEW &&
            opened.data.toString() == "https://files.example/keynote-slides.pdf" && opened.type == "application/pdf")
    }

    @Test
    fun aFullSessionAddedToMyAgendaShowsTheLimitError() {
        val agenda = openWorkshops()
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Lab tour") }
        sessionRow(agenda, "Lab tour").findViewById<View>(R.id.item_session_my_agenda_button).performClick()
        // A full session makes the app show an error dialog instead of adding it.
        FirstScreen.settle(agenda) { org.robolectric.shadows.ShadowDialog.getLatestDialog() != null }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue("attendances: ${server.store.all("attendances")}, texts: ${FirstScreen.visibleTexts(agenda.window.decorView)}",
            dialog != null && FirstScreen.visibleTexts(dialog.window!!.decorView).contains("There are no tickets left for this session"))
        // The failed add must leave no attendance for session 1902 on the server.
        assertTrue(server.store.all("attendances").none { Store.text(it, "user_id") == "1" && it.get("session_id").asInt == 1902 })
    }

    @Test
    fun myScheduleShowsMySessionsFromTheServerByDay() {
        // Anna put the robot arena in her agenda on another device.
        server.store.add("attendances", com.google.gson.JsonParser().parse("""{"user_id": "1", "session_id": 1901}""").asJsonObject)
        // The workshops agenda must be there before opening, since the seeded attended session
        // belongs to it.
        addWorkshops()
        val agenda = openComponent("Agenda")
        FirstScreen.settle(agenda) { it.contains("My schedule") }
        FirstScreen.tap(agenda, "My schedule")
        val list = agenda.findViewById<RecyclerView>(R.id.my_sessions_recycler_view)
        // My schedule lists only days of attended sessions, so the 11th's tab appears once the
        // seeded attendance loads.
        FirstScreen.settle(agenda) { FirstScreen.visibleTexts(agenda.findViewById(R.id.my_days_layout)).contains("11") }
        // A reload still landing may publish the first day after the tap: day 11 is chosen until its session shows.
        FirstScreen.settle(agenda, 20_000) {
            // If a reload puts the list back on the first day after the tap, the loop taps the
            // 11th again on each check until its session shows or the 20 seconds run out.
            names(agenda, R.id.my_sessions_recycler_view).contains("Robot arena").also { if (!it) tapIn(agenda.findViewById(R.id.my_days_layout), "11") }
        }
        assertTrue("${FirstScreen.visibleTexts(list)}", names(agenda, R.id.my_sessions_recycler_view) == listOf("Robot arena"))
        // A selected agenda button marks the row as already in the user's agenda.
        assertTrue(sessionRow(agenda, "Robot arena", R.id.my_sessions_recycler_view).findViewById<View>(R.id.item_session_my_agenda_button).isSelected)
    }

    @Test
    fun theFilterHidesTheSessionsOfATagTurnedOff() {
        val agenda = openWorkshops()
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view) == listOf("Soldering basics", "Lab tour") }
        // The filter button is only clicked once its container shows, as the tags come with the
        // agenda's data.
        FirstScreen.settle(agenda) { agenda.findViewById<View>(R.id.appbar_filter_container).isShown }
        agenda.findViewById<View>(R.id.appbar_filter_button).performClick()
        // Empty when no dialog has been shown, so the wait below keeps going until the filter
        // dialog appears.
        fun dialogTexts() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { FirstScreen.visibleTexts(it) }.orEmpty()
        FirstScreen.settle(agenda) { dialogTexts().containsAll(listOf("Hardware", "Tours")) }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        // Turning the Tours tag off and applying hides the sessions under it; here that leaves
        // only Soldering basics.
        tapIn(dialog, "Tours")
        tapIn(dialog, "Apply")
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view) == listOf("Soldering basics") }
        assertTrue("${names(agenda, R.id.general_schedule_sessions_recycler_view)}", names(agenda, R.id.general_schedule_sessions_recycler_view) == listOf("Soldering basics"))
    }

    /** Opens the agenda, then the Opening keynote's Questions tab. */
    private fun openKeynoteQuestions(): Activity {
        // Shared start of the question tests: the keynote's screen with its Questions tab chosen.
        val agenda = openComponent("Agenda")
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Opening keynote") }
        sessionRow(agenda, "Opening keynote").performClick()
        FirstScreen.settle(agenda) { it.contains("Questions") }
        FirstScreen.tap(agenda, "Questions")
        return agenda
    }

    /** The question texts that the session's Questions tab shows, top first. */
    private fun questions(activity: Activity): List<String> {
        // Unlike names, every laid-out child is taken as a question row, read top to bottom.
        val list = activity.findViewById<RecyclerView>(R.id.session_discussion_recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_session_discussion_message_text_view).text.toString() }
    }

    @Test
    fun sessionQuestionsLoadMostLikedFirstSortByMostRecentAndAreLiked() {
        val agenda = openKeynoteQuestions()
        // Most liked first, until the sort chooses the most recent first.
        FirstScreen.settle(agenda, 20_000) { questions(agenda).size == 2 }
        assertTrue("${questions(agenda)}", questions(agenda) == listOf("Will the slides be shared?", "Is there a live stream?"))
        // The sort button opens an AlertDialog whose list holds the sort choices.
        agenda.findViewById<View>(R.id.appbar_sort_button).performClick()
        FirstScreen.settle(agenda) { org.robolectric.shadows.ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        // Item 0 of that list is most recent first, so the newer question moves to the top.
        FirstScreen.settle(agenda) { questions(agenda).firstOrNull() == "Is there a live stream?" }
        assertTrue("${questions(agenda)}", questions(agenda) == listOf("Is there a live stream?", "Will the slides be shared?"))

        // Reads the liked_by ids of question 1901, the one on top after sorting by most recent.
        fun likedBy() = server.store.find("session_questions", "id", 1901).getAsJsonArray("liked_by").map { it.asString }
        val list = agenda.findViewById<RecyclerView>(R.id.session_discussion_recycler_view)
        list.getChildAt(0).findViewById<View>(R.id.item_session_discussion_like_button).performClick()
        // The wait covers both the server and the row's shown like count, since each updates on
        // its own.
        FirstScreen.settle(agenda) { likedBy() == listOf("1") && FirstScreen.visibleTexts(list.getChildAt(0)).contains("1") }
        assertTrue("${likedBy()}", likedBy() == listOf("1"))
        // Once liked, the row shows a filled like button instead; clicking it takes the like back.
        list.getChildAt(0).findViewById<View>(R.id.item_session_discussion_like_button_filled).performClick()
        FirstScreen.settle(agenda) { likedBy().isEmpty() }
        assertTrue("${likedBy()}", likedBy().isEmpty())
    }

    @Test
    fun aQuestionAskedAnonymouslyOnASessionReachesTheServerAndShows() {
        val agenda = openKeynoteQuestions()
        FirstScreen.settle(agenda, 20_000) { questions(agenda).size == 2 }
        // The floating button opens the form for a new question.
        agenda.findViewById<View>(R.id.session_discussion_post_question_fab).performClick()
        // The empty field's check turns Send off; the typed question's turns it on.
        FirstScreen.settle(agenda) { agenda.findViewById<View>(R.id.add_question_button)?.isEnabled == false }
        agenda.findViewById<EditText>(R.id.add_question_edit_text).setText("Is there a recording?")
        FirstScreen.settle(agenda) { agenda.findViewById<View>(R.id.add_question_button).isEnabled }
        // Checked before sending, so the question reaches the server marked anonymous.
        agenda.findViewById<android.widget.Switch>(R.id.add_question_send_anonymously_switch).isChecked = true
        agenda.findViewById<View>(R.id.add_question_button).performClick()
        // The question counts only with this user's id and the anonymous flag both set on the
        // server's row.
        fun asked() = server.store.all("session_questions").any { Store.text(it, "question") == "Is there a recording?" && Store.text(it, "user_id") == "1" &&
            it.get("is_anonymous").asBoolean }
        FirstScreen.settle(agenda, 20_000) { asked() }
        assertTrue(asked())
        // Back on the session, its questions list the new one.
        FirstScreen.settle(agenda) { it.contains("Questions") && agenda.findViewById<View>(R.id.add_question_edit_text) == null }
        FirstScreen.tap(agenda, "Questions")
        FirstScreen.settle(agenda, 20_000) { questions(agenda).contains("Is there a recording?") }
        assertTrue("${questions(agenda)}", questions(agenda).contains("Is there a recording?"))
    }

    /** A session's link, as a tapped notification starts the app with it, opens that session's screen inside the event. */
    @Test
    fun aSessionsLinkOpensTheSessionScreen() {
        openComponent("Agenda")
        // The shadow gives back the intent that a tapped notification for this path would start.
        val link = shadowOf(notification.NotificationSender.createEventPendingIntent(RuntimeEnvironment.getApplication(), "1/agenda/2/sessions/1")).savedIntent
        // A new MainActivity started with that intent must route to the session's screen by
        // itself.
        val main = Robolectric.buildActivity(com.quaderel.app.ui.main.MainActivity::class.java, link).setup().get()
        // Both the destination and the session's name are checked, as the screen shows before its
        // data loads.
        val texts = FirstScreen.settle(main, 15_000) { main.navController.currentDestination?.id == R.id.sessionFragment && it.contains("Opening keynote") }
        assertTrue("texts: $texts", main.navController.currentDestination?.id == R.id.sessionFragment && texts.containsAll(listOf("Opening keynote", "Questions")))
    }

    @Test
    fun myScheduleShowsMyAcceptedMeetingOnItsDayAndCancelsIt() {
        // The attendance puts the keynote on day 10 of My schedule next to the accepted meeting.
        server.store.add("attendances", com.google.gson.JsonParser().parse("""{"user_id": "1", "session_id": 1}""").asJsonObject)
        val agenda = openComponent("Agenda")
        FirstScreen.settle(agenda) { it.contains("My schedule") }
        FirstScreen.tap(agenda, "My schedule")
        val list = agenda.findViewById<RecyclerView>(R.id.my_sessions_recycler_view)
        // Day 10 holds the keynote and the meeting with Ben that Anna's invitation led to.
        val texts = FirstScreen.settle(agenda, 20_000) { FirstScreen.visibleTexts(list).containsAll(listOf("Opening keynote", "Sensors for your ships?")) }
        assertTrue("texts: $texts", FirstScreen.visibleTexts(list).containsAll(listOf("Opening keynote", "Sensors for your ships?")))

        (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { it.findViewById<View>(R.id.item_bm_accepted_cancel_button) }.first().performClick()
        // Cancelling must remove meeting 1 from the server and its card from the list; the wait
        // covers both.
        FirstScreen.settle(agenda) { server.store.all("matching_meetings").none { it.get("id").asInt == 1 } && "Sensors for your ships?" !in FirstScreen.visibleTexts(list) }
        assertTrue("${FirstScreen.visibleTexts(list)}", server.store.all("matching_meetings").none { it.get("id").asInt == 1 } && "Sensors for your ships?" !in FirstScreen.visibleTexts(list))
    }

    @Test
    fun theGeneralScheduleSearchFindsASessionOfAnotherDayAndOpensIt() {
        val agenda = openComponent("Agenda")
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Opening keynote") }
        agenda.findViewById<View>(R.id.appbar_search_button).performClick()
        // The search opens as an activity for a result, caught here instead of being launched.
        val started = shadowOf(agenda).nextStartedActivityForResult
        // Only the lower 16 bits are compared, since a request started from a fragment may carry
        // bits above them.
        assertTrue("${started.requestCode}", started.requestCode and 0xFFFF == 427)
        // Built by hand with the captured intent, as Robolectric does not start it.
        val search = Robolectric.buildActivity(com.quaderel.app.ui.global.search.SearchActivity::class.java, started.intent).setup().get()
        search.findViewById<EditText>(R.id.search_edit_text).setText("panel")
        // The search results span days: the panel matches and the keynote must not.
        val found = FirstScreen.settle(search, 20_000) { it.contains("Panel: open hardware") }
        assertTrue("found: $found", "Opening keynote" !in found)
        FirstScreen.tap(search, "Panel: open hardware")
        // Hands the search's result back to the agenda, as the system would when the search
        // activity finishes.
        shadowOf(agenda).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        val texts = FirstScreen.settle(agenda, 20_000) { it.containsAll(listOf("Panel: open hardware", "Description", "Questions")) }
        assertTrue("texts: $texts", texts.containsAll(listOf("Panel: open hardware", "Description", "Questions")))
    }

    @Test
    fun aSessionUnstarredInMyScheduleLeavesTheServerAndTheList() {
        // The seeded attendance puts the keynote in My schedule from the first load.
        server.store.add("attendances", com.google.gson.JsonParser().parse("""{"user_id": "1", "session_id": 1}""").asJsonObject)
        val agenda = openComponent("Agenda")
        FirstScreen.settle(agenda) { it.contains("My schedule") }
        FirstScreen.tap(agenda, "My schedule")
        FirstScreen.settle(agenda, 20_000) { names(agenda, R.id.my_sessions_recycler_view).contains("Opening keynote") }
        val list = agenda.findViewById<RecyclerView>(R.id.my_sessions_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.item_session_name_text_view)?.text == "Opening keynote" }
            .findViewById<View>(R.id.item_session_my_agenda_button).performClick()
        // Unstarring from My schedule must remove both the server's attendance and the row from
        // the list.
        FirstScreen.settle(agenda, 20_000) { !attending() && "Opening keynote" !in names(agenda, R.id.my_sessions_recycler_view) }
        assertTrue("${names(agenda, R.id.my_sessions_recycler_view)}", !attending() && "Opening keynote" !in names(agenda, R.id.my_sessions_recycler_view))
    }

    @Test
    fun aSessionWithATicketBuysItWhenAddedAndReturnsItWhenRemoved() {
        val agenda = openWorkshops()
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Soldering basics") }
        // A reservation of ticket 1900 by this user means the session's free ticket was taken.
        fun held() = server.store.all("session_ticket_reservations").any { Store.text(it, "user_id") == "1" && it.get("ticket_id").asInt == 1900 }
        sessionRow(agenda, "Soldering basics").findViewById<View>(R.id.item_session_my_agenda_button).performClick()
        // Adding a session with a ticket reserves it on the server, not just an attendance.
        FirstScreen.settle(agenda, 20_000) { held() }
        assertTrue(server.store.all("session_ticket_reservations").toString(), held())
        // Removing the session returns the ticket, so the reservation must disappear.
        sessionRow(agenda, "Soldering basics").findViewById<View>(R.id.item_session_my_agenda_button).performClick()
        FirstScreen.settle(agenda, 20_000) { !held() }
        assertTrue(server.store.all("session_ticket_reservations").toString(), !held())
    }

    /** Only a free ticket is taken from the schedule: a session with a paid one is neither bought nor attended. */
    @Test
    fun aSessionWithOnlyAPaidTicketIsNeitherBoughtNorAttendedFromTheSchedule() {
        val agenda = openWorkshops()
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Soldering basics") }
        tapIn(agenda.findViewById(R.id.general_schedule_days_layout), "11")
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Robot arena") }
        // Robot arena has a paid ticket only; adding it from the schedule must not buy or attend
        // it.
        sessionRow(agenda, "Robot arena").findViewById<View>(R.id.item_session_my_agenda_button).performClick()
        tapIn(agenda.findViewById(R.id.general_schedule_days_layout), "10")
        // Back on the 10th, Soldering basics is added after the paid session's attempt.
        FirstScreen.settle(agenda) { names(agenda, R.id.general_schedule_sessions_recycler_view).contains("Soldering basics") }
        // The free ticket bought after it shows the paid one's choice has been handled.
        sessionRow(agenda, "Soldering basics").findViewById<View>(R.id.item_session_my_agenda_button).performClick()
        fun reservations() = server.store.all("session_ticket_reservations").map { it.get("ticket_id").asInt }
        // Waiting for the free ticket ensures the paid session's attempt has run its course before
        // checking.
        FirstScreen.settle(agenda, 20_000) { 1900 in reservations() }
        // Exactly one reservation: the paid ticket was never reserved.
        assertTrue("${reservations()}", reservations() == listOf(1900))
        // Nor did the paid session, 1901, gain an attendance.
        assertTrue(server.store.all("attendances").none { Store.text(it, "user_id") == "1" && it.get("session_id").asInt == 1901 })
    }

    /** The options popup of one question: "Delete" deletes one's own, "Report" mails a report of another's; its author opens the profile. */
    @Test
    fun aQuestionsOptionsDeleteOwnReportAnotherAndItsAuthorOpensTheProfile() {
        // A question by the signed-in user, so its options offer Delete; the seeded ones are by
        // others.
        server.store.add("session_questions", com.google.gson.JsonParser().parse("""{"id": 1902, "agenda_session_id": 1, "user_id": "1",
            "question": "Where is lunch?", "is_anonymous": false, "created_at": "2030-06-03T10:00:00Z", "liked_by": []}""").asJsonObject)
        val agenda = openKeynoteQuestions()
        // Three questions once the seeded one is loaded alongside the two others.
        FirstScreen.settle(agenda, 20_000) { questions(agenda).size == 3 }
        val list = agenda.findViewById<RecyclerView>(R.id.session_discussion_recycler_view)
        // Robolectric keeps the latest popup window shown by the app, used to read the options
        // popup.
        fun window() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        fun popup() = window().contentView
        // Only visible views are collected, so options hidden for this question are left out of
        // the list.
        fun shown(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Opens the options of one question's row, found by its place among the shown questions,
        // and returns the popup's visible texts.
        fun options(question: String): List<String> {
            // The popup this tap opens, not an earlier one still sliding out.
            val earlier = window()
            list.getChildAt(questions(agenda).indexOf(question)).findViewById<View>(R.id.item_session_discussion_options_button).performClick()
            // Waits for a different window that is showing, so the texts read belong to this tap's
            // popup.
            FirstScreen.settle(agenda) { window().let { it !== earlier && it?.isShowing == true } }
            return shown(popup())
        }
        assertTrue(options("Where is lunch?").contains("Delete"))
        // Deleting one's own question removes it from the server's store.
        tapIn(popup(), "Delete")
        FirstScreen.settle(agenda) { server.store.find("session_questions", "id", 1902) == null }
        assertTrue(server.store.find("session_questions", "id", 1902) == null)
        // The popup closes once its slide-out has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        FirstScreen.settle(agenda) { questions(agenda).size == 2 }

        // Another user's question offers Report but no Delete.
        val popup = options("Is there a live stream?")
        assertTrue("popup: $popup", "Delete" !in popup && "Report" in popup)
        tapIn(popup(), "Report")
        val mail = shadowOf(agenda).nextStartedActivity
        // Report starts a mail intent whose encoded data ends with the report's subject followed
        // by the question's id.
        assertTrue("${mail?.data}", mail.action == android.content.Intent.ACTION_SENDTO && mail.data.toString().endsWith("Report%20of%20a%20question1901"))
        // Reporting does not delete the question from the server.
        assertTrue(server.store.find("session_questions", "id", 1901) != null)
        // Cancel closes this popup, and the looper runs until its slide-out is done.
        tapIn(popup(), "Cancel")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The avatar in a question's row opens its author's profile.
        list.getChildAt(questions(agenda).indexOf("Is there a live stream?")).findViewById<View>(R.id.person_layout_avatar_view).performClick()
        // Waits for a text of the author's profile before checking the author's name.
        val texts = FirstScreen.settle(agenda) { it.contains("Designer") }
        assertTrue("texts: $texts", texts.contains("Chloe Dubois"))
    }
}
