package session

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao

/**
 * The stored categories of the agenda sessions.
 */
@Dao
abstract class SessionCategoryDao : BaseDao<SessionCategoryModel>() {

    @Query("DELETE FROM SessionCategory WHERE agendaSessionId = :sessionId")
    abstract fun deleteBySessionId(sessionId: Int)
}
