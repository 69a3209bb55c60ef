package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.quaderel.domain.agenda.SessionModel
import org.joda.time.DateTime

/**
 * Keeps the stored agenda sessions up to date with what the server sends about one session.
 */
@Dao
abstract class SettingsDao {

    @Query("UPDATE AgendaSession SET componentId = :componentId, startDate = :startDate WHERE id = :sessionId")
    abstract fun updateSession(sessionId: Int, componentId: Int, startDate: String)

    /** Writes the fetched session's data to the stored session [sessionId]. */
    open fun saveAgendaCounters(sessionId: Int, session: SessionModel) =
        updateSession(sessionId, session.componentId, DateTime(session.startTime).toString())
}
