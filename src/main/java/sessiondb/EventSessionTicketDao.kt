package sessiondb

import androidx.room.Dao
import app.database.dao.StatusDao

/**
 * The stored session tickets (StatusDao), under the name the event session repository provider (app.di2.EventSessionRepositoryProvider) gives it.
 */
@Dao
abstract class EventSessionTicketDao : StatusDao()
