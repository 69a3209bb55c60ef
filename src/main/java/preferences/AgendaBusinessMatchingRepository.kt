package preferences

import android.content.Context
import app.agenda.EventColorsProvider
import app.data.dao2.EventDao
import app.pelravan.PelraVanRepository
import sharedprefs.SessionDao

/**
 * The business matching's local state (app.pelravan.PelraVanRepository) under the name the di2
 * switching provider gives it.
 */
class AgendaBusinessMatchingRepository(
    context: Context,
    storageRepository: EventColorsProvider,
    agendaPreferences: SessionDao,
    pelraVanPreferences: EventDao
) : PelraVanRepository(context, storageRepository, agendaPreferences, pelraVanPreferences)
