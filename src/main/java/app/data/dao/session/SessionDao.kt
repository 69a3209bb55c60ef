package app.data.dao.session

import androidx.room.Dao
import app.database.dao.AgendaDao

/**
 * The stored agenda sessions (AgendaDao), under the name the session repository factory (app.di2.SessionRepositoryFactory) gives it.
 */
@Dao
abstract class SessionDao : AgendaDao()
