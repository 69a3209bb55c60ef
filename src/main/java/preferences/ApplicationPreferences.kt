package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The application's own shared preferences, built from a context by the app module.
 */
class ApplicationPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("application", Context.MODE_PRIVATE)
}
