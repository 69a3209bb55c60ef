package session

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao

/**
 * The stored tags of the agenda sessions.
 */
@Dao
abstract class SessionTagDao : BaseDao<SessionTagModel>() {

    /** The ids of the session's stored tags, for the session sync. */
    @Query("SELECT id FROM SessionTag WHERE agendaSessionId = :sessionId")
    abstract fun getIdsBySessionId(sessionId: Int): List<Int>

    @Query("DELETE FROM SessionTag WHERE id IN (:ids)")
    abstract fun deleteByIds(ids: List<Int>)
}
