package sessiondb

import androidx.room.Dao
import app.database.dao.AgendaDao

/**
 * The stored agenda sessions (AgendaDao), under the name the event session repository provider (app.di2.EventSessionRepositoryProvider) gives it.
 */
@Dao
abstract class EventSessionDao : AgendaDao()
