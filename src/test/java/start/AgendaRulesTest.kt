package start

import android.app.Activity
import android.view.LayoutInflater
import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup
import com.quaderel.app.ui.widget.session.TextWithTickButton
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the agenda's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class AgendaRulesTest {

    private val colors = EventColorsDomainModel("#3F51B5", "#FFFFFF", "#FF4081", "#FFFFFF", "#000000")

    /** The reminder popup: each option gives its lead time (none gives null) and the current one shows selected. */
    @Test
    fun reminderOptionsGiveTheirLeadTimesAndShowTheCurrentOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chosen = mutableListOf<Long?>()
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_session_reminder_options, null)
        SessionReminderOptionsPopup(activity, object : SessionReminderOptionsPopup.OnReminderChangedListener {
            override fun onReminderChanged(reminderMillis: Long?) {
                chosen.add(reminderMillis)
            }
        }, colors, 1_800_000L, view, -1, -1, true)
        assertTrue(view.findViewById<TextWithTickButton>(R.id.popup_session_reminder_30_min_button).isSelected)
        for (id in listOf(R.id.popup_session_reminder_5_min_button, R.id.popup_session_reminder_15_min_button,
                R.id.popup_session_reminder_30_min_button, R.id.popup_session_reminder_none_button)) {
            view.findViewById<TextWithTickButton>(id).performClick()
        }
        assertEquals(listOf(300_000L, 900_000L, 1_800_000L, null), chosen)
    }

    /**
     * A reminder falls due its lead time before the session's start; choosing none, a time already past,
     * or the session leaving my schedule (a Delete, as un-starring sends) leaves the session without one.
     */
    @Test
    fun aReminderIsDueItsLeadBeforeTheStartAndGoesWithNoneAPastTimeOrTheSessionLeavingMySchedule() {
        val app = RuntimeEnvironment.getApplication()
        try {
            androidx.work.WorkManager.getInstance(app)
        } catch (e: IllegalStateException) {
            androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        }
        val work = androidx.work.WorkManager.getInstance(app)
        fun state(id: Int) = work.getWorkInfosForUniqueWork("agenda_session_reminder_$id").get().lastOrNull()?.state
        val reminders = reminder.AgendaSessionReminderRepository(app)
        val start = System.currentTimeMillis() + 3_600_000
        reminders.remind(1, sessions.SessionModel(7, 1, start, "Talk"), 900_000L)
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, state(7))
        reminders.remind(1, sessions.SessionModel(7, 1, start, "Talk"), null)
        assertEquals(androidx.work.WorkInfo.State.CANCELLED, state(7))
        // Five minutes from now, a 15-minute reminder is already past.
        reminders.remind(1, sessions.SessionModel(8, 1, System.currentTimeMillis() + 300_000, "Soon"), 900_000L)
        assertEquals(null, state(8))
        reminders.remind(1, sessions.SessionModel(9, 1, start, "Later"), 300_000L)
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, state(9))
        reminders.updateReminders(null, listOf(attendance.SessionAttendanceDomainModel.Delete(9)))
        assertEquals(androidx.work.WorkInfo.State.CANCELLED, state(9))
    }
}
