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

    /** Deletes the rows of the ids in the session only: the same id stands in other sessions too. */
    @Query("DELETE FROM SessionTag WHERE agendaSessionId = :sessionId AND id IN (:ids)")
    abstract fun deleteByIds(sessionId: Int, ids: List<Int>)
}
