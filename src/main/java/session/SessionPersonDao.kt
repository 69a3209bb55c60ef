package session

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao

/**
 * The stored speakers of the agenda sessions.
 */
@Dao
abstract class SessionPersonDao : BaseDao<SessionPersonModel>() {

    /** The ids of the session's stored speakers, for the session sync. */
    @Query("SELECT id FROM SessionPerson WHERE agendaSessionId = :sessionId")
    abstract fun getIdsBySessionId(sessionId: Int): List<Int>

    /** Deletes the rows of the ids in the session only: the same id stands in other sessions too. */
    @Query("DELETE FROM SessionPerson WHERE agendaSessionId = :sessionId AND id IN (:ids)")
    abstract fun deleteByIds(sessionId: Int, ids: List<Int>)
}
