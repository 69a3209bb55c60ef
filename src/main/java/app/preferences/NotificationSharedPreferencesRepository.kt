package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The notifications' local settings, built from a context.
 */
class NotificationSharedPreferencesRepository(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("notifications", Context.MODE_PRIVATE)
}
