package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Single
import session.db.SessionWithFullDataDB

/**
 * The stored agenda sessions read with their day, tickets and attendance, for the agenda queries of
 * the partners repository.
 */
@Dao
abstract class SessionDao {

    /** The sessions in the user's schedule whose start date holds the filter text. */
    @Transaction
    @Query("SELECT * FROM AgendaSession WHERE startDate LIKE '%' || :filter || '%' AND id IN (SELECT agendaSessionId FROM SessionAttendance WHERE userId = :userId AND actionType = 'insert') ORDER BY startDate")
    abstract fun getSessionsDetails(filter: String, userId: Int): Single<List<SessionWithFullDataDB>>

    /** The sessions of the given components. */
    @Transaction
    @Query("SELECT * FROM AgendaSession WHERE componentId IN (:componentIds) ORDER BY startDate")
    abstract fun getSessionsDetailsByIds(componentIds: List<Int>): Single<List<SessionWithFullDataDB>>

    @Transaction
    @Query("SELECT * FROM AgendaSession WHERE id = :sessionId")
    abstract fun getSession(sessionId: Int): Single<SessionWithFullDataDB>
}
