package app.preferences

import app.data.dao2.EventDao

/**
 * The business matching's (PelraVan's) local checks under the name the di2 providers give them;
 * their calls are EventDao's.
 */
interface PelraVanSharedPreferencesRepository : EventDao
