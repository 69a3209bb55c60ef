/*
 * Turns session attendance changes and per-session reminder choices into delayed WorkManager jobs,
 * with one unique job per session id named by workName. updateReminders walks a list of attendance
 * changes: it enqueues a reminder for each insert and cancels the reminder for each delete. remind
 * sets or clears one session's reminder with a lead time the caller chooses. Both methods use the
 * same unique name, so a later call from either one replaces or cancels what the other scheduled.
 * Both also hand the worker the same three input keys.
 */
package reminder

import android.app.AlarmManager
import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import attendance.SessionAttendanceDomainModel
import com.quaderel.app.common.work.worker.AgendaSessionReminderWorker
import com.quaderel.domain.event.model.EventDomainModel
import java.util.concurrent.TimeUnit

/**
 * Schedules one AgendaSessionReminderWorker per attended session, [REMINDER_LEAD_MILLIS] before its
 * start, and cancels it when the session leaves the schedule.
 */
class AgendaSessionReminderRepository(private val context: Context) {

    fun updateReminders(event: EventDomainModel?, attendances: List<SessionAttendanceDomainModel>) {
        val workManager = WorkManager.getInstance(context)
        for (attendance in attendances) {
            when (attendance) {
                is SessionAttendanceDomainModel.Insert -> {
                    // Example: a session starting at 1,000,000,000 ms, with now at 999,000,000 ms,
                    // gives 1,000,000,000 − 900,000 − 999,000,000 = 100,000 ms, so the job runs
                    // 100 seconds from now.
                    val delay = attendance.session.startTime - REMINDER_LEAD_MILLIS - System.currentTimeMillis()
                    // A null event, or a start less than fifteen minutes away, skips only this
                    // insert. Any reminder already queued under the session's name stays in place,
                    // unlike in remind.
                    if (event == null || delay <= 0) continue
                    val input = Data.Builder()
                        // The in-app link form NavigationManager.openDeepLink opens, e.g. "12/agenda".
                        .putString("agenda_session_reminder_deeplink_extra", "${event.id}/agenda")
                        .putString("agenda_session_reminder_title_extra", event.name)
                        .putString("agenda_session_reminder_description_extra", attendance.session.name)
                        .build()
                    val request = OneTimeWorkRequest.Builder(AgendaSessionReminderWorker::class.java)
                        .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                        .setInputData(input)
                        .build()
                    // REPLACE cancels a pending job of the same name, so inserting the same
                    // session again reschedules it instead of adding a second reminder.
                    workManager.enqueueUniqueWork(workName(attendance.session.id), ExistingWorkPolicy.REPLACE, request)
                }
                is SessionAttendanceDomainModel.Delete -> workManager.cancelUniqueWork(workName(attendance.sessionId))
            }
        }
    }

    /**
     * Schedules the session's reminder leadMillis before its start, in place of the one it had;
     * null, or a time already past, leaves it without one.
     */
    fun remind(eventId: Int, session: sessions.SessionModel, leadMillis: Long?) {
        val workManager = WorkManager.getInstance(context)
        // A null lead leaves delay null, and the next check treats that like a time already past.
        val delay = leadMillis?.let { session.startTime - it - System.currentTimeMillis() }
        if (delay == null || delay <= 0) {
            // Cancelling by unique name clears whichever reminder either method scheduled for this
            // session.
            workManager.cancelUniqueWork(workName(session.id))
            return
        }
        val input = Data.Builder()
            .putString("agenda_session_reminder_deeplink_extra", "$eventId/agenda")
            .putString("agenda_session_reminder_title_extra", session.name)
            .putString("agenda_session_reminder_description_extra", session.description)
            .build()
        val request = OneTimeWorkRequest.Builder(AgendaSessionReminderWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(input)
            .build()
        workManager.enqueueUniqueWork(workName(session.id), ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * The same session id always gives the same name; for example, session 42 gives
     * agenda_session_reminder_42. This shared name ties the jobs of the two methods together.
     */
    private fun workName(sessionId: Int) = "agenda_session_reminder_$sessionId"

    companion object {
        /** The lead time SessionReminderOptionsPopup's 15-minute option stands for. */
        const val REMINDER_LEAD_MILLIS = AlarmManager.INTERVAL_FIFTEEN_MINUTES
    }
}
