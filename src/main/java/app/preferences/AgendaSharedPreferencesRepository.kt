package app.preferences

import android.content.Context

/**
 * The agenda's local settings: the reminder chosen for each session, as milliseconds before its
 * start, or none.
 */
open class AgendaSharedPreferencesRepository(context: Context) {

    private val preferences = context.getSharedPreferences("agenda", Context.MODE_PRIVATE)

    /** The reminder of the session, or null when none is set. */
    fun getReminder(sessionId: Int): Long? {
        val key = REMINDER_KEY_PREFIX + sessionId
        return if (preferences.contains(key)) preferences.getLong(key, 0L) else null
    }

    /** Stores the reminder of the session; null removes it. */
    fun setReminder(sessionId: Int, reminderMillis: Long?) {
        val key = REMINDER_KEY_PREFIX + sessionId
        preferences.edit().apply {
            if (reminderMillis == null) remove(key) else putLong(key, reminderMillis)
        }.apply()
    }

    companion object {
        private const val REMINDER_KEY_PREFIX = "session_reminder_"
    }
}
