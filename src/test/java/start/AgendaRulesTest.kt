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
        FirstScreen.startWorkManager()
        val app = RuntimeEnvironment.getApplication()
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

    private fun database() = androidx.room.Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
        com.quaderel.data.database.RoomDB::class.java).allowMainThreadQueries().build()

    /**
     * A database of version 1, whose SessionPerson was keyed by the speaker alone, opens at version 2: one speaker is
     * stored in two sessions, and a session's sync deletes its own row only.
     */
    @Test
    fun aVersionOneDatabaseKeepsASpeakerInTwoSessionsAndASessionDeletesOnlyItsOwnRow() {
        val app = RuntimeEnvironment.getApplication()
        fun open() = androidx.room.Room.databaseBuilder(app, com.quaderel.data.database.RoomDB::class.java, "upgrade.db")
            .addMigrations(com.quaderel.data.database.RoomDB.MIGRATION_1_2).allowMainThreadQueries().build()
        open().apply { openHelper.writableDatabase }.close()
        android.database.sqlite.SQLiteDatabase.openDatabase(app.getDatabasePath("upgrade.db").path, null, 0).apply {
            execSQL("DROP TABLE SessionPerson")
            execSQL("CREATE TABLE SessionPerson (id INTEGER NOT NULL, agendaSessionId INTEGER NOT NULL, PRIMARY KEY(id))")
            version = 1
        }.close()
        val db = open()
        val speakers = db.sessionPersonDao()
        speakers.insert(listOf(session.SessionPersonModel(1, 1), session.SessionPersonModel(1, 3), session.SessionPersonModel(3, 3)))
        speakers.deleteByIds(3, listOf(1))
        assertEquals(listOf(1), speakers.getIdsBySessionId(1))
        assertEquals(listOf(3), speakers.getIdsBySessionId(3))
        db.close()
    }

    /** An agenda's days are those of its own sessions, by order then date, each holding only that agenda's sessions. */
    @Test
    fun anAgendasDaysHoldOnlyItsOwnSessionsInDayOrder() {
        val db = database()
        db.threadDao().insert(listOf(app.day.Day(1, 1, "2030-06-11"), app.day.Day(2, 1, "2030-06-10"), app.day.Day(3, 1, "2030-06-12")))
        db.agendaDao().insert(listOf(session.db.SessionEntity(1, 7, 1, "2030-06-11T10:00"), session.db.SessionEntity(2, 7, 2, "2030-06-10T10:00"),
            session.db.SessionEntity(3, 8, 2, "2030-06-10T11:00"), session.db.SessionEntity(4, 8, 3, "2030-06-12T10:00")))
        val days = db.agendaDao().observeDaysWithSessions(7).blockingFirst()
        assertEquals(listOf(2, 1), days.map { it.day.id })
        assertEquals(listOf(listOf(2), listOf(1)), days.map { day -> day.sessions.map { it.session.id } })
        db.close()
    }

    /** Questions sort most liked first (equal likes newest first) or newest first; another session's stay out. */
    @Test
    fun questionsSortByLikesThenNewestOrByNewest() {
        val db = database()
        val dao = db.pagedSessionDao()
        dao.insert(listOf(session.db.AlreNorPostModel(1, 5, null, "old, liked", 100, 3, false),
            session.db.AlreNorPostModel(2, 5, null, "new, liked", 300, 3, false),
            session.db.AlreNorPostModel(3, 5, null, "newest", 400, 0, false),
            session.db.AlreNorPostModel(4, 6, null, "other session", 500, 9, false)))
        fun messages(factory: androidx.paging.DataSource.Factory<Int, session.db.RequestState>) =
            (factory.create() as androidx.room.paging.LimitOffsetDataSource<session.db.RequestState>).loadRange(0, 10).map { it.post.message }
        assertEquals(listOf("new, liked", "old, liked", "newest"), messages(dao.getPostsForPostedSort(5)))
        assertEquals(listOf("newest", "new, liked", "old, liked"), messages(dao.getPostsForIdleSort(5)))
        db.close()
    }
}
