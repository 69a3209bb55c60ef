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
}
