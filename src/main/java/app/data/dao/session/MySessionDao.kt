package app.data.dao.session

import androidx.room.Dao
import app.database.dao.SessionListDao

/**
 * The user's stored sessions (SessionListDao), under the name the session repository factory (app.di2.SessionRepositoryFactory) gives it.
 */
@Dao
abstract class MySessionDao : SessionListDao()
