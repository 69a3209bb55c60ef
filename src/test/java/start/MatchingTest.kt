/*
 * Drives the business matching screens end to end under Robolectric against a StubServer, then
 * checks both what the screens show and what the server's store holds. Each test goes through
 * openMatching, which signs in, enters the event, starts the matching component and, by default,
 * waits for the accepted meetings' day strip and selects its first day. Tests that need other data
 * add or edit store rows before openMatching, so the app fetches that data when it opens. Most
 * steps wait with FirstScreen.settle until a condition over the visible texts or views holds, then
 * tap, and finally read store rows back through meeting or Store.text. The helpers sendSlot, row
 * and tapInDialog follow the same wait-then-act order.
 */
package start

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.sephora.R
import navigation.ComponentHandler
import org.jitsi.meet.sdk.JitsiMeetActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.OffsetDateTime
import stubs.server.Store
import stubs.server.StubServer

/** Business matching in Anna's event: her accepted meetings, pending invitations, availability and video calls. */
@RunWith(RobolectricTestRunner::class)
class MatchingTest {

    /**
     * Started as the field is set up; JUnit 4 makes a new instance for each test method, so each
     * test gets its own server and store, and edits to server.store stay within that test.
     */
    private val server = StubServer().start()

    /**
     * Stopping the server after every test releases it before the next test's instance starts its
     * own.
     */
    @After
    fun stop() = server.stop()

    /**
     * Signs Anna in, enters her event from the dashboard through its join screen and opens the
     * business matching component as its side-menu entry does.
     */
    private fun openMatching(withMeetings: Boolean = true): MainActivity {
        // Must come before signIn, so that the sign-in request and every later request go to this
        // test's server.
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        // The login screen finishing marks sign-in as done; the wait allows up to 15,000 ms.
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        // Entering the event opens its home first; the component is opened from there.
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030") as MainActivity
        // The event's components load asynchronously after the event is entered; without this
        // wait, first below could find no match and throw NoSuchElementException.
        FirstScreen.settle(main) { main.navigationManager.components.any { it.componentName == "PelraVanComponent" } }
        val component = main.navigationManager.components.first { it.componentName == "PelraVanComponent" }
        // Opens the component with an empty callback, the same way its side-menu entry does.
        ComponentHandler.startComponent(main, component, component.label) {}
        // Returns before the day-strip wait, for callers whose data would never satisfy it, such
        // as a component with no accepted meetings.
        if (!withMeetings) return main
        // The accepted meetings show by day: the day strip fills once the component's sessions and
        // meetings have been fetched, after the component opens; the first day is the sessions' first.
        FirstScreen.settle(main, 20_000) { texts ->
            val days = main.findViewById<RecyclerView>(R.id.bm_accepted_days_layout)
            // Each part guards the next: the strip must exist, be shown and hold at least one day,
            // and the texts must include "JUN" and "10", which are the month and number labels of
            // the first day.
            days != null && days.isShown && (days.adapter?.itemCount ?: 0) > 0 && texts.containsAll(listOf("JUN", "10"))
        }
        // Selecting the first day makes its meetings list; the tests below look for meetings held
        // on that day.
        FirstScreen.tap(main, "10")
        return main
    }

    /**
     * Reads the store again on every call and returns null once the row is gone, so wait
     * conditions see the server's latest state.
     */
    private fun meeting(id: Int) = server.store.find("matching_meetings", "id", id)

    @Test
    fun homeShowsAcceptedMeetingsByDayAndAPendingTab() {
        val main = openMatching()
        val accepted = FirstScreen.settle(main) { it.contains("Sensors for your ships?") }
        // The time range uses a 12-hour clock with AM/PM, and the accepted meeting's time must
        // show in exactly that form.
        assertTrue("texts: $accepted", accepted.containsAll(listOf("ACCEPTED", "PENDING", "Sensors for your ships?", "01:00 PM - 01:30 PM")))
        FirstScreen.tap(main, "PENDING")
        val pages = main.findViewById<ViewPager>(R.id.business_matching_viewpager)!!
        // The pager switch is asynchronous, so the test waits for page index 1 before it asserts.
        FirstScreen.settle(main) { pages.currentItem == 1 }
        assertEquals(1, pages.currentItem)
        // Only the pager child at index 1 is searched, so the invitation must show on that child
        // rather than anywhere on the screen.
        assertTrue(FirstScreen.visibleTexts(pages.getChildAt(1)).contains("Coffee and product talk?"))
    }

    @Test
    fun strictModeLeavesThePendingTabOut() {
        // Setting component 9's additional_info to an empty string before the app loads it gives
        // the case the test name calls strict mode.
        server.store.find("components", "id", 9).addProperty("additional_info", "")
        val main = openMatching()
        val texts = FirstScreen.settle(main) { it.contains("Sensors for your ships?") }
        // The accepted meeting is checked too, so that the missing tab cannot simply come from a
        // screen that has not loaded yet.
        assertTrue("texts: $texts", texts.contains("Sensors for your ships?") && "PENDING" !in texts)
    }

    @Test
    fun cancellingAnAcceptedMeetingDeletesItOnTheServer() {
        val main = openMatching()
        FirstScreen.settle(main) { it.contains("Sensors for your ships?") }
        // Taps the "Cancel" text on the only accepted meeting's row.
        FirstScreen.tap(main, "Cancel")
        // Waits until the server has deleted row 1 in the store.
        FirstScreen.settle(main) { meeting(1) == null }
        assertEquals(null, meeting(1))
        // The accepted list shows the meetings as they now are, with no other day tapped.
        val texts = FirstScreen.settle(main) { "Sensors for your ships?" !in it }
        assertTrue("texts: $texts", "Sensors for your ships?" !in texts)
    }

    @Test
    fun decliningAnInvitationReachesTheServer() {
        val main = openMatching()
        FirstScreen.tap(main, "PENDING")
        FirstScreen.settle(main) { it.contains("Coffee and product talk?") }
        FirstScreen.tap(main, "DECLINE")
        // Declining writes the status "declined" to the same row; the row itself stays in the
        // store.
        FirstScreen.settle(main) { Store.text(meeting(2), "status") == "declined" }
        assertEquals("declined", Store.text(meeting(2), "status"))
    }

    @Test
    fun acceptingAnInvitationAsksForATimeSlotFirst() {
        val main = openMatching()
        FirstScreen.settle(main) { it.contains("Coffee and product talk?") }
        FirstScreen.tap(main, "Accept")
        FirstScreen.settle(main) { it.contains("Accept invitation") }
        // Presses send before any slot has been chosen.
        main.findViewById<View>(R.id.bm_meeting_send_button)!!.performClick()
        val texts = FirstScreen.settle(main) { it.contains("Choose a time slot") }
        assertTrue("texts: $texts", texts.contains("Choose a time slot"))
        // The status stays "pending", so no accept request reached the server while the slot
        // prompt was shown.
        assertEquals("pending", Store.text(meeting(2), "status"))
    }

    @Test
    fun reschedulingAnAcceptedMeetingSendsTheNewTime() {
        val main = openMatching()
        FirstScreen.settle(main) { it.contains("Sensors for your ships?") }
        // findViewById returns the first matching view, which here is the only accepted meeting's
        // reschedule button.
        main.findViewById<View>(R.id.item_bm_accepted_reschedule_button)!!.performClick()
        val texts = FirstScreen.settle(main) { it.contains("Reschedule meeting") }
        assertTrue("texts: $texts", texts.containsAll(listOf("Reschedule meeting", "RESCHEDULE")))
        // The new time goes to Ben as an invitation.
        sendSlot(main, "01:30 PM - 02:00 PM", 1)
        FirstScreen.settle(main) { Store.text(meeting(1), "status") == "pending" }
        // After rescheduling, the meeting goes back to pending, sent from user "1" to user "2";
        // Store.text reads every field as text, ids included.
        assertEquals(listOf("pending", "1", "2"), listOf("status", "from_user_id", "to_user_id").map { Store.text(meeting(1), it) })
        // The 01:30 PM label matches the 13:30 instant at offset +02:00.
        assertTrue(startsAt(meeting(1), "2030-06-10T13:30+02:00"))
        // Back on the accepted meetings, the one now pending is gone.
        val list = FirstScreen.settle(main, 20_000) { main.findViewById<View>(R.id.bm_accepted_empty_placeholder)?.isShown == true }
        assertTrue("texts: $list", "Sensors for your ships?" !in list)
    }

    /** Picks the day's slot and the place at [place] in the spinner, then sends. */
    private fun sendSlot(main: MainActivity, slot: String, place: Int) {
        // The slots load asynchronously, so the slot's label must be visible before it can be
        // tapped.
        FirstScreen.settle(main) { it.contains(slot) }
        FirstScreen.tap(main, slot)
        // The spinner is set by index; the assertion below ties index place to the label "Table
        // place", for example index 2 to "Table 2".
        main.findViewById<Spinner>(R.id.meeting_spinner_spinner)!!.setSelection(place)
        // The spinner names each suggested place by its value (the seed's "Table 1", "Table 2"), not its colour.
        assertEquals("Table $place", main.findViewById<Spinner>(R.id.meeting_spinner_spinner)!!.selectedItem)
        // The condition is never true, so this call only lets up to 1,000 ms pass for the
        // selection to take effect before send is pressed.
        FirstScreen.settle(main, 1_000) { false }
        main.findViewById<View>(R.id.bm_meeting_send_button)!!.performClick()
    }

    /**
     * isEqual compares instants rather than offsets, so "11:30+00:00" and "13:30+02:00" count as
     * the same start.
     */
    private fun startsAt(meeting: JsonObject?, time: String) =
        OffsetDateTime.parse(Store.text(meeting, "time_start")).isEqual(OffsetDateTime.parse(time))

    @Test
    fun acceptingWithAChosenSlotAndPlaceReachesTheServer() {
        val main = openMatching()
        FirstScreen.settle(main) { it.contains("Coffee and product talk?") }
        FirstScreen.tap(main, "Accept")
        // Anna meets Ben at 1 PM on the first day: the slots she is offered there start at 1:30 PM.
        sendSlot(main, "01:30 PM - 02:00 PM", 2)
        FirstScreen.settle(main) { Store.text(meeting(2), "status") == "accepted" }
        assertEquals("accepted", Store.text(meeting(2), "status"))
        assertTrue(startsAt(meeting(2), "2030-06-10T13:30+02:00"))
        // A place id stored as a number still comes back here as the text "2".
        assertEquals("2", Store.text(meeting(2), "place_id"))
    }

    @Test
    fun choosingAPersonProposesAMeeting() {
        val main = openMatching()
        FirstScreen.settle(main) { it.contains("Sensors for your ships?") }
        // The add button opens the list of attendees to choose from.
        main.findViewById<View>(R.id.bm_accepted_add_meeting_button)!!.performClick()
        // The attendees one may meet, the latest first.
        FirstScreen.settle(main) { it.contains("Hugo Iversen") }
        FirstScreen.tap(main, "Hugo Iversen")
        // Waits for either the new-meeting title or the first offered slot, whichever appears
        // first.
        FirstScreen.settle(main) { it.contains("New meeting") || it.contains("02:00 PM - 02:30 PM") }
        main.findViewById<EditText>(R.id.bm_meeting_message_edit_text)!!.setText("Shall we talk about your thesis?")
        sendSlot(main, "02:00 PM - 02:30 PM", 1)
        // The new meeting is found by its receiver's id, "7", compared as text.
        FirstScreen.settle(main) { server.store.find("matching_meetings", "to_user_id", "7") != null }
        val sent = server.store.find("matching_meetings", "to_user_id", "7")
        // The sender is the signed-in user "1", and place index 1 from sendSlot is stored as
        // place_id "1".
        assertEquals(listOf("1", "pending", "Shall we talk about your thesis?", "1"), listOf("from_user_id", "status", "message", "place_id").map { Store.text(sent, it) })
        assertTrue(startsAt(sent, "2030-06-10T14:00+02:00"))
    }

    @Test
    fun videoCallOpensTheRoomOfBothPeopleAndTellsTheServer() {
        val main = openMatching()
        val texts = FirstScreen.settle(main) { texts -> texts.any { "Ben" in it } }
        // The meeting names Ben by id alone: the app fetches and shows him.
        assertTrue("texts: $texts", texts.any { "Ben" in it })
        main.findViewById<View>(R.id.item_bm_accepted_video_call_button)!!.performClick()
        // peekNextStartedActivity leaves the recorded intent in place; nextStartedActivity below
        // takes it.
        FirstScreen.settle(main) { shadowOf(main).peekNextStartedActivity() != null }
        val call = shadowOf(main).nextStartedActivity
        assertEquals(JitsiMeetActivity::class.java.name, call.component!!.className)
        // The room name joins the two users' ids, "1-2".
        assertEquals("1-2", call.getStringExtra(JitsiMeetActivity.EXTRA_ROOM))
        // All video_calls rows are flattened into their from and to ids; the exact list ["1", "2"]
        // means that one call row was recorded, from user 1 to user 2.
        assertEquals(listOf("1", "2"), server.store.all("video_calls").flatMap { listOf(Store.text(it, "from_user_id"), Store.text(it, "to_user_id")) })
    }

    @Test
    fun pendingInvitationsOfferEachSideOnlyItsOwnActions() {
        fun add(json: String) = server.store.add("matching_meetings", com.google.gson.JsonParser().parse(json).asJsonObject)
        // This invitation is sent by the signed-in user ("from_user_id" "1") and has a time and a
        // place.
        add("""{"id": 2200, "component_id": 9, "from_user_id": "1", "to_user_id": "3", "place_id": 1, "time_start": "2030-06-11T10:00:00+02:00", "time_end": "2030-06-11T10:30:00+02:00", "status": "pending", "message": "Sent by Anna"}""")
        // This invitation is sent to the signed-in user, with null place and times, so the
        // receiver must pick a time.
        add("""{"id": 2201, "component_id": 9, "from_user_id": "7", "to_user_id": "1", "place_id": null, "time_start": null, "time_end": null, "status": "pending", "message": "No time yet"}""")
        val main = openMatching()
        FirstScreen.tap(main, "PENDING")
        val list = main.findViewById<RecyclerView>(R.id.bm_pending_recycler_view)!!
        // Each row's texts, the list scrolled to it: the rows don't all fit on the screen.
        val rows = mutableMapOf<String, List<String>>()
        fun item(message: String) = rows[message].orEmpty()
        FirstScreen.settle(main, 20_000) {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                // A settle call with a timeout of 0 and a condition that is always true lets the
                // scroll lay out, so findViewByPosition can return the row; it returns null for
                // rows that are not laid out.
                list.scrollToPosition(position)
                FirstScreen.settle(main, 0) { true }
                list.layoutManager!!.findViewByPosition(position)?.let { row ->
                    FirstScreen.visibleTexts(row).forEach { text -> rows[text] = FirstScreen.visibleTexts(row) }
                }
            }
            // The outer settle repeats the whole scan until all three messages have been captured
            // or 20,000 ms have passed.
            listOf("Sent by Anna", "No time yet", "Coffee and product talk?").all { item(it).isNotEmpty() }
        }
        // Filtering this fixed list keeps the results in its order, so each comparison checks both
        // which actions a row shows and which it lacks.
        val actions = listOf("PENDING…", "Accept", "Choose time", "Reschedule", "DECLINE", "CANCEL")
        // The sender waits and may cancel or move it; the invited person accepts or declines, and
        // picks a time first where the invitation has none.
        assertEquals(listOf("PENDING…", "Reschedule", "CANCEL"), actions.filter { it in item("Sent by Anna") })
        assertEquals(listOf("Accept", "Reschedule", "DECLINE"), actions.filter { it in item("Coffee and product talk?") })
        assertEquals(listOf("Choose time", "DECLINE"), actions.filter { it in item("No time yet") })
    }

    @Test
    fun availabilityShowsTheServersPeriodsAndAcceptSavesThem() {
        // Adds an unavailability row for user 1 in event 1; start and end give the day and time,
        // so "10T17:00" becomes day 10 at 17:00:00 at offset +02:00.
        fun period(start: String, end: String) = server.store.add("unavailability", com.google.gson.JsonParser()
            .parse("""{"user_id": "1", "event_id": 1, "start": "2030-06-${start}:00+02:00", "end": "2030-06-${end}:00+02:00"}""").asJsonObject)
        // Together, the two periods leave 09:00 to 17:00 as the first day's only available range.
        period("10T00:00", "10T09:00")
        period("10T17:00", "11T00:00")
        // WorkManager as the app sets it up (its instance otherwise stays bound to an earlier test's
        // app): entering the event stores the component's days, which the periods are placed on.
        FirstScreen.useServer(server.baseUrl())
        FirstScreen.restartWorkManager()
        // Turns a time on the first day, at offset +02:00, into epoch milliseconds, the unit the
        // slots use.
        fun at(time: String) = OffsetDateTime.parse("2030-06-10T$time+02:00").toInstant().toEpochMilli()
        val main = openMatching()
        main.findViewById<View>(R.id.bm_accepted_determine_availability_button)!!.performClick()
        // The availability screen is a child fragment of a top-level fragment, so both fragment
        // levels are searched; the result is null once the screen has closed.
        fun screen() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<com.quaderel.app.ui.event.availability.AvailabilityFragment>().firstOrNull()
        // The first day's available range is what lies between the periods the server holds.
        fun ranges() = screen()?.getSelectedSlots()?.map { it.start to it.end }
        // Waits until the screen holds exactly one range, from 09:00 to 17:00.
        FirstScreen.settle(main, 20_000) { ranges() == listOf(at("09:00") to at("17:00")) }
        val model = screen()?.getViewModel()
        // The message prints the view model's day and selection data, so a failure shows what the
        // screen was built from.
        assertEquals("days ${model?.daysWithUnavailabilityLiveData?.value}, day ${model?.selectedDayLiveData?.value}, shown ${model?.daysLiveData?.value}",
            listOf(at("09:00") to at("17:00")), ranges())
        // The save puts the day's periods back from what the screen holds.
        with(server.store.collection("unavailability")) { while (size() > 0) remove(0) }
        main.findViewById<View>(R.id.availability_accept_button)!!.performClick()
        // The screen closing marks the end of the save.
        FirstScreen.settle(main, 15_000) { screen() == null }
        // Only periods starting within the first day, from 00:00 up to but not including 24:00,
        // are kept and sorted.
        val saved = server.store.all("unavailability").map { OffsetDateTime.parse(Store.text(it, "start")).toInstant().toEpochMilli() }
            .filter { it in at("00:00") until at("00:00") + 86_400_000 }.sorted()
        // Saving the range 09:00 to 17:00 writes back its inverse as periods, which start at 00:00
        // and 17:00.
        assertEquals(listOf(at("00:00"), at("17:00")), saved)
    }

    /**
     * Same lookup as screen() in the availability test; it returns null while no
     * AvailabilityFragment is attached.
     */
    private fun availabilityScreen(main: MainActivity) = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<com.quaderel.app.ui.event.availability.AvailabilityFragment>().firstOrNull()

    /** Anna's first day holds one period, until 09:00; her availability screen opens and shows the one range left. */
    private fun openAvailabilityWithAMorningPeriod(): MainActivity {
        // A single period from 00:00 to 09:00 leaves one available range on the first day, which
        // the wait below expects.
        server.store.add("unavailability", com.google.gson.JsonParser().parse(
            """{"user_id": "1", "event_id": 1, "start": "2030-06-10T00:00:00+02:00", "end": "2030-06-10T09:00:00+02:00"}""").asJsonObject)
        FirstScreen.useServer(server.baseUrl())
        FirstScreen.restartWorkManager()
        val main = openMatching()
        main.findViewById<View>(R.id.bm_accepted_determine_availability_button)!!.performClick()
        FirstScreen.settle(main, 20_000) { availabilityScreen(main)?.getSelectedSlots()?.size == 1 }
        return main
    }

    @Test
    fun leavingTheAppAndComingBackKeepsTheDaysRangesForTheSave() {
        val main = openAvailabilityWithAMorningPeriod()
        fun screen() = availabilityScreen(main)
        // The screen is paused and resumed, as when the user leaves the app and comes back.
        val shown = screen()!!
        // Capping the fragment at STARTED pauses it, and then RESUMED resumes it; commitNow
        // applies each step at once, so the check below runs after both.
        for (state in listOf(androidx.lifecycle.Lifecycle.State.STARTED, androidx.lifecycle.Lifecycle.State.RESUMED))
            shown.parentFragmentManager.beginTransaction().setMaxLifecycle(shown, state).commitNow()
        // The day's single range survives the pause and resume, so it is still there for the save.
        assertEquals(1, screen()?.getSelectedSlots()?.size)
    }

    @Test
    fun acceptRightAfterEditingADaySavesThatDaysEdit() {
        val main = openAvailabilityWithAMorningPeriod()
        fun screen() = availabilityScreen(main)
        // A range over the whole first day, then Accept at once: that day has no period left.
        main.findViewById<View>(R.id.availability_add_new_range_button)!!.performClick()
        // Pressed at once, with no wait, so the edit must already count when the save runs.
        main.findViewById<View>(R.id.availability_accept_button)!!.performClick()
        // Waits for both the screen to close and the store to become empty, since the only period,
        // 00:00 to 09:00, is covered by the new whole-day range.
        FirstScreen.settle(main, 15_000) { screen() == null && server.store.all("unavailability").isEmpty() }
        assertEquals(listOf<String?>(), server.store.all("unavailability").map { Store.text(it, "start") })
    }

    @Test
    fun anAcceptedMeetingOpensTheChatWithItsVideoCallAndTheProfile() {
        val main = openMatching()
        FirstScreen.settle(main) { it.contains("Sensors for your ships?") }
        // "Let's talk" on the accepted meeting opens the chat with its other participant.
        FirstScreen.tap(main, "Let's talk")
        // Anna and Ben already have a conversation: it opens, and its video call is one with that contact.
        var texts = FirstScreen.settle(main, 20_000) { it.contains("Yes, see you in Oslo.") }
        assertTrue("texts: $texts", texts.contains("Yes, see you in Oslo."))
        // The video call button in the app bar shows only once the chat has loaded, so the test
        // waits for it before clicking.
        FirstScreen.settle(main) { main.findViewById<View>(R.id.appbar_video_call_button)?.isShown == true }
        main.findViewById<View>(R.id.appbar_video_call_button)!!.performClick()
        FirstScreen.settle(main) { shadowOf(main).peekNextStartedActivity() != null }
        // The chat's call uses the same room, "1-2", as the meeting's own video call button.
        assertEquals("1-2", shadowOf(main).nextStartedActivity.getStringExtra(JitsiMeetActivity.EXTRA_ROOM))
        assertEquals(listOf("1", "2"), server.store.all("video_calls").flatMap { listOf(Store.text(it, "from_user_id"), Store.text(it, "to_user_id")) })
        // Goes back from the chat to the matching screen.
        main.navController.popBackStack()
        // Back on the meetings, whose day strip starts again on the first day.
        FirstScreen.settle(main, 20_000) { it.contains("10") && it.contains("JUN") }
        // Selects the first day again so its meetings list and the row can be found.
        FirstScreen.tap(main, "10")
        texts = FirstScreen.settle(main) { it.contains("Sensors for your ships?") }
        // The row is looked for in the accepted list, not in the default pending list; tapping its
        // avatar opens the profile.
        row(main, "Sensors for your ships?", R.id.bm_accepted_recycler_view).findViewById<View>(R.id.person_layout_avatar_view).performClick()
        // Waits for both the profile destination and its job title, since the title loads after
        // the navigation.
        texts = FirstScreen.settle(main) { main.navController.currentDestination?.id == R.id.userProfileFragment && it.contains("Engineer") }
        assertTrue("texts: $texts", texts.contains("Engineer"))
    }

    /** The row of the list [listId] that shows [message], the list scrolled to it. */
    private fun row(main: MainActivity, message: String, listId: Int = R.id.bm_pending_recycler_view): View {
        // The list is looked up again on each call, so a list rebuilt after navigation is still
        // found.
        val list = main.findViewById<RecyclerView>(listId)!!
        var found: View? = null
        // Each attempt scans every position; found stays null until a laid-out row's visible texts
        // include the message.
        FirstScreen.settle(main, 20_000) {
            for (position in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(position)
                FirstScreen.settle(main, 0) { true }
                // findViewByPosition returns null for rows that are not laid out, and takeIf skips
                // rows showing other texts.
                list.layoutManager!!.findViewByPosition(position)?.takeIf { message in FirstScreen.visibleTexts(it) }?.let { found = it }
            }
            found != null
        }
        // Fails with the message it looked for when no row showed it within 20,000 ms.
        return found ?: throw AssertionError("No row shows \"$message\"")
    }

    @Test
    fun pendingCancelsOwnInvitationAndChoosesATimeForOneWithout() {
        fun add(json: String) = server.store.add("matching_meetings", com.google.gson.JsonParser().parse(json).asJsonObject)
        add("""{"id": 2200, "component_id": 9, "from_user_id": "1", "to_user_id": "3", "place_id": 1, "time_start": "2030-06-11T10:00:00+02:00", "time_end": "2030-06-11T10:30:00+02:00", "status": "pending", "message": "Sent by Anna"}""")
        add("""{"id": 2201, "component_id": 9, "from_user_id": "7", "to_user_id": "1", "place_id": null, "time_start": null, "time_end": null, "status": "pending", "message": "No time yet"}""")
        val main = openMatching()
        FirstScreen.tap(main, "PENDING")
        // On the signed-in user's own invitation, this button is the one that cancels, and
        // cancelling deletes row 2200.
        row(main, "Sent by Anna").findViewById<View>(R.id.item_bm_pending_decline_button).performClick()
        FirstScreen.settle(main) { meeting(2200) == null }
        assertEquals(null, meeting(2200))
        // The invitation without a time offers a choose-time button, which opens the accept
        // screen.
        row(main, "No time yet").findViewById<View>(R.id.item_bm_pending_choose_time_button).performClick()
        FirstScreen.settle(main) { it.contains("Accept invitation") }
        sendSlot(main, "01:30 PM - 02:00 PM", 1)
        // Accepting with a chosen slot stores the status "accepted" and the 13:30 start.
        FirstScreen.settle(main) { Store.text(meeting(2201), "status") == "accepted" }
        assertEquals("accepted", Store.text(meeting(2201), "status"))
        assertTrue(startsAt(meeting(2201), "2030-06-10T13:30+02:00"))
    }

    @Test
    fun theChoosePersonListPagesFiltersAndSearches() {
        // 45 more attendees: a page holds 40, the latest first, so the seed's people come with the second page.
        for (id in 2200..2244) server.store.add("users", com.google.gson.JsonParser().parse("""{"id": "$id", "uuid": "user-$id", "email": "g$id@example.com",
            "first_name": "Guest", "last_name": "No$id", "event_ids": [1], "friend_ids": [], "tags": []}""").asJsonObject)
        val main = openMatching()
        main.findViewById<View>(R.id.bm_accepted_add_meeting_button)!!.performClick()
        val list = { main.findViewById<RecyclerView>(R.id.bm_attendees_recycler_view)!! }
        // "Guest No2244" is the latest user, so it shows on the first page.
        FirstScreen.settle(main) { it.contains("Guest No2244") }
        assertTrue(FirstScreen.visibleTexts(list()).none { it == "Hugo Iversen" })
        // Scrolling to the last item on every attempt makes the list load the next page until the
        // sought attendee appears.
        FirstScreen.settle(main, 20_000) { list().scrollToPosition(list().adapter!!.itemCount - 1); it.contains("Hugo Iversen") }
        // 49 items: the 45 guests plus 4 other attendees.
        assertEquals(49, list().adapter!!.itemCount)
        // The filter of the event's profile tag Hardware leaves Ben and Farid.
        FirstScreen.settle(main) { main.findViewById<View>(R.id.appbar_filter_button)?.isShown == true }
        main.findViewById<View>(R.id.appbar_filter_button)!!.performClick()
        // The condition is never true, so this only lets up to 2,000 ms pass for the filter dialog
        // to build.
        FirstScreen.settle(main, 2_000) { false }
        tapInDialog("Hardware")
        tapInDialog("Apply")
        // The Hardware filter leaves two attendees.
        FirstScreen.settle(main) { list().adapter!!.itemCount == 2 }
        val texts = FirstScreen.visibleTexts(list())
        assertTrue("texts: $texts", texts.containsAll(listOf("Ben Carter", "Farid Ghani")) && "Hugo Iversen" !in texts)
        // The search's found person gets the new meeting.
        main.findViewById<View>(R.id.appbar_search_button)!!.performClick()
        // The search is started for a result; Robolectric records the intent instead of opening
        // the activity.
        val started = shadowOf(main).nextStartedActivityForResult
        // Builds the SearchActivity with the recorded intent, because Robolectric does not start
        // it by itself.
        val search = Robolectric.buildActivity(com.quaderel.app.ui.global.search.SearchActivity::class.java, started.intent).setup().get()
        search.findViewById<EditText>(R.id.search_edit_text).setText("chlo")
        FirstScreen.settle(search) { it.contains("Chloe Dubois") }
        FirstScreen.tap(search, "Chloe Dubois")
        // Hands the search's result code and intent back to the main activity, as the system
        // would.
        shadowOf(main).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // Choosing a person from the search opens the new-meeting screen for that person.
        FirstScreen.settle(main) { main.navController.currentDestination?.id == R.id.pelraVanMeetingFragment && it.contains("Chloe Dubois") }
        assertTrue(FirstScreen.visibleTexts(main.findViewById(R.id.bm_meeting_person_view)).contains("Chloe Dubois"))
    }

    /** Taps the text in the dialog shown last (a dialog has its own window). */
    private fun tapInDialog(text: String) {
        // Depth-first search that returns the first TextView whose text equals text.
        fun find(view: View): View? = when {
            view is android.widget.TextView && view.text?.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        var view = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView) ?: throw AssertionError("No \"$text\" in the dialog")
        // Climbs from the label to its nearest clickable ancestor, because the label itself may
        // not take the click.
        while (!view!!.isClickable) view = view.parent as View
        view.performClick()
    }

    @Test
    fun freeModeProposesAPickedTimeDurationAndPlace() {
        // A component type of "free" in additional_info switches the meeting screen to free mode.
        server.store.find("components", "id", 9).addProperty("additional_info", "{\"type\": \"free\"}")
        val main = openMatching()
        main.findViewById<View>(R.id.bm_accepted_add_meeting_button)!!.performClick()
        FirstScreen.settle(main) { it.contains("Hugo Iversen") }
        FirstScreen.tap(main, "Hugo Iversen")
        // Free mode offers a time picker and a duration instead of the semi mode's slots and place spinner.
        FirstScreen.settle(main) { main.findViewById<View>(R.id.bm_meeting_free_time_picker_button)?.isShown == true }
        assertTrue(main.findViewById<View>(R.id.bm_meeting_free_time_duration_range_bar)!!.isShown)
        main.findViewById<View>(R.id.bm_meeting_free_time_picker_button)!!.performClick()
        FirstScreen.settle(main) { main.supportFragmentManager.findFragmentByTag("TimePicker") != null }
        val picker = main.supportFragmentManager.findFragmentByTag("TimePicker") as com.wdullaer.materialdatetimepicker.time.TimePickerDialog
        // Calls the picker's listener directly with 14:00, then dismisses the picker, instead of
        // driving its dial.
        picker.onTimeSetListener.onTimeSet(picker, 14, 0, 0)
        picker.dismiss()
        // The places free at that time show as chips.
        assertTrue(FirstScreen.settle(main) { it.contains("Table 2") }.contains("Table 2"))
        // The chip "Table 2" becomes place_id "2" in the check below.
        FirstScreen.tap(main, "Table 2")
        main.findViewById<EditText>(R.id.bm_meeting_message_edit_text)!!.setText("A walk around the stands?")
        main.findViewById<View>(R.id.bm_meeting_send_button)!!.performClick()
        FirstScreen.settle(main) { server.store.find("matching_meetings", "to_user_id", "7") != null }
        val sent = server.store.find("matching_meetings", "to_user_id", "7")
        assertEquals(listOf("pending", "A walk around the stands?", "2"), listOf("status", "message", "place_id").map { Store.text(sent, it) })
        assertTrue(startsAt(sent, "2030-06-10T14:00+02:00"))
        // A free-mode meeting has an end after its start, which shows a positive duration was
        // applied.
        assertTrue(OffsetDateTime.parse(Store.text(sent, "time_end")).isAfter(OffsetDateTime.parse(Store.text(sent, "time_start"))))
    }

    @Test
    fun pendingOpensTheProfileReschedulesAnInvitationAndProposesANewMeeting() {
        val main = openMatching()
        // Waits for the tabs, opens PENDING and looks the row up again each time, rather than
        // reusing a row view from before a navigation.
        fun pending(): View {
            FirstScreen.settle(main, 20_000) { it.contains("PENDING") }
            FirstScreen.tap(main, "PENDING")
            return row(main, "Coffee and product talk?")
        }
        // The avatar on a pending invitation opens the sender's profile.
        pending().findViewById<View>(R.id.person_layout_avatar_view).performClick()
        var texts = FirstScreen.settle(main) { main.navController.currentDestination?.id == R.id.userProfileFragment && it.contains("Designer") }
        assertTrue("texts: $texts", texts.containsAll(listOf("Chloe Dubois", "Designer")))
        main.navController.popBackStack()
        // Rescheduling from the pending tab opens the reschedule screen for that invitation's
        // person.
        pending().findViewById<View>(R.id.item_bm_pending_reschedule_button).performClick()
        texts = FirstScreen.settle(main) { it.contains("Reschedule meeting") }
        assertTrue("texts: $texts", texts.containsAll(listOf("Reschedule meeting", "Chloe Dubois")))
        main.navController.popBackStack()
        pending()
        // The pending tab's own add button leads to the list of people to choose from.
        main.findViewById<View>(R.id.bm_pending_add_meeting_button)!!.performClick()
        texts = FirstScreen.settle(main) { it.contains("Hugo Iversen") }
        assertTrue("texts: $texts", main.navController.currentDestination?.id == R.id.choosePersonFragment)
    }

    @Test
    fun withNoAcceptedMeetingsThePlaceholderLeadsToAvailability() {
        // Removes the only accepted meeting before the app loads, so the component's meetings come
        // back empty.
        server.store.collection("matching_meetings").remove(meeting(1))
        // The day-strip wait in openMatching would never be met here, so it is skipped.
        val main = openMatching(withMeetings = false)
        // The list gives way to the placeholder once the component's meetings came back empty.
        FirstScreen.settle(main, 20_000) {
            main.findViewById<View>(R.id.bm_accepted_empty_placeholder)?.isShown == true &&
                main.findViewById<View>(R.id.bm_accepted_recycler_view)?.isShown == false
        }
        // The placeholder itself can be tapped and leads to the availability screen.
        main.findViewById<View>(R.id.bm_accepted_empty_placeholder)!!.performClick()
        FirstScreen.settle(main) { main.navController.currentDestination?.id == R.id.availabilityFragment }
        assertEquals(R.id.availabilityFragment, main.navController.currentDestination?.id)
    }
}
