package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.quaderel.domain.agenda.SessionModel
import org.joda.time.DateTime
import dao.BaseDao
import session.db.AgendaSessionTicketDB

/**
 * The stored tickets of the agenda sessions.
 */
@Dao
abstract class StatusDao : BaseDao<AgendaSessionTicketDB>() {

    @Query("UPDATE AgendaSession SET startDate = :startDate WHERE id = :sessionId AND componentId = :componentId")
    abstract fun updateSessionStart(componentId: Int, sessionId: Int, startDate: String)

    /** Writes the component's current session, as the server sends it, to the stored session. */
    open fun updateUnreadCount(componentId: Int, currentSession: SessionModel) =
        updateSessionStart(componentId, currentSession.id, DateTime(currentSession.startTime).toString())
}
