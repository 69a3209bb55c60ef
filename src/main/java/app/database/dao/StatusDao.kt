package app.database.dao

import androidx.room.Dao
import dao.BaseDao
import session.db.AgendaSessionTicketDB

/**
 * The stored tickets of the agenda sessions.
 */
@Dao
abstract class StatusDao : BaseDao<AgendaSessionTicketDB>()
