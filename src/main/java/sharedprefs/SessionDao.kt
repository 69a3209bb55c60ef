package sharedprefs

import android.content.Context
import app.preferences.AgendaSharedPreferencesRepository

/**
 * The agenda's local settings under the name the di2 providers give them; the work is
 * AgendaSharedPreferencesRepository's.
 */
class SessionDao(context: Context) : AgendaSharedPreferencesRepository(context)
