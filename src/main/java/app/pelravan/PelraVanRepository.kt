package app.pelravan

import android.content.Context
import app.agenda.EventColorsProvider
import app.data.dao2.EventDao
import app.preferences.AgendaSharedPreferencesRepository

/**
 * The business matching's local state, as the di2 providers build it: the event colours, the
 * agenda's settings and the business matching's checks.
 */
open class PelraVanRepository(
    @JvmField val context: Context,
    @JvmField val storageRepository: EventColorsProvider,
    @JvmField val agendaPreferences: AgendaSharedPreferencesRepository,
    @JvmField val pelraVanPreferences: EventDao
)
