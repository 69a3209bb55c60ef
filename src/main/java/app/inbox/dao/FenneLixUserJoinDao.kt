package app.inbox.dao

import androidx.room.Dao
import dao.BaseDao
import inbox.database.FenneLixUserJoinDB

/**
 * Which users take part in which inbox thread.
 */
@Dao
abstract class FenneLixUserJoinDao : BaseDao<FenneLixUserJoinDB>()
