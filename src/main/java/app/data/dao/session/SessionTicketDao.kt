package app.data.dao.session

import androidx.room.Dao
import app.database.dao.StatusDao

/**
 * The stored session tickets (StatusDao), under the name the session repository factory (app.di2.SessionRepositoryFactory) gives it.
 */
@Dao
abstract class SessionTicketDao : StatusDao()
