package myschedulevm

import android.content.Context

/**
 * The day that my schedule last showed, kept across screens so that a reloaded schedule can
 * select it again.
 */
class SessionFilterPreferences(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun getSelectedSessionDate(): String? = preferences.getString(KEY_SELECTED_SESSION_DATE, null)

    companion object {
        private const val PREFERENCES_NAME = "session_filters"
        private const val KEY_SELECTED_SESSION_DATE = "selected_session_date"
    }
}
