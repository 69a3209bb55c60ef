package app.inbox.dao

import androidx.room.Dao
import dao.BaseDao
import inbox.database.InboxMessageDB

/**
 * The messages of the inbox threads, written through the inherited inserts.
 */
@Dao
abstract class InboxMessageDao : BaseDao<InboxMessageDB>()
