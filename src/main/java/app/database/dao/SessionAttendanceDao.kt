package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.database.entity.AttendanceWithSessionEntity
import dbentities.SessionAttendance
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The stored schedule changes, read by user or by session.
 */
@Dao
abstract class SessionAttendanceDao {

    /** The user's latest schedule change. */
    @Query("SELECT * FROM SessionAttendance WHERE userId = :userId ORDER BY updatedAt DESC LIMIT 1")
    abstract fun getAttendanceByUserId(userId: String): Single<SessionAttendance>

    /** The stored changes of the session with the session itself; emits again on each change. */
    @Transaction
    @Query("SELECT * FROM SessionAttendance WHERE agendaSessionId = :sessionId")
    abstract fun getSessionAttendance(sessionId: Int): Observable<List<AttendanceWithSessionEntity>>
}
