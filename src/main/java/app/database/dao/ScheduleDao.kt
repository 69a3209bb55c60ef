package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.database.entity.ScheduleAttendanceUpdate
import app.scheduleupdate.ScheduleUpdateWrapper
import attendance.SessionAttendanceDomainModel
import dao.BaseDao
import dbentities.SessionAttendance
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.DateTime
import session.db.SessionWithFullDataDB

/**
 * The stored attendance of the user at the agenda sessions, one row per session.
 */
@Dao
abstract class ScheduleDao : BaseDao<SessionAttendance>() {

    @Transaction
    @Query("SELECT * FROM AgendaSession WHERE id = :sessionId")
    abstract fun getSessionWithFullData(sessionId: Int): SessionWithFullDataDB?

    /** Each change of the wrapper, in order, with the stored session an "insert" names. */
    @Transaction
    open fun getAttendances(wrapper: ScheduleUpdateWrapper): List<ScheduleAttendanceUpdate> = wrapper.items.map {
        ScheduleAttendanceUpdate(it, if (it.action == "insert") getSessionWithFullData(it.sessionId) else null)
    }

    @Query("DELETE FROM SessionAttendance WHERE eventId = :eventId")
    abstract fun deleteAttendancesOfEvent(eventId: Int)

    /** Replaces the event's stored attendances with the given ones. */
    @Transaction
    open fun saveAttendances(eventId: Int, attendances: List<SessionAttendance>) {
        deleteAttendancesOfEvent(eventId)
        insert(attendances)
    }

    open fun replaceSchedules(eventId: Int, attendances: List<SessionAttendance>): Completable =
        Completable.fromAction { saveAttendances(eventId, attendances) }

    @Query("SELECT SessionAttendance.* FROM SessionAttendance INNER JOIN AgendaSession ON AgendaSession.id = SessionAttendance.agendaSessionId WHERE AgendaSession.dayId = :dayId")
    abstract fun getScheduleItems(dayId: Int): Single<List<SessionAttendance>>

    @Query("DELETE FROM SessionAttendance WHERE agendaSessionId = :id")
    abstract fun removeSchedule(id: String): Completable

    /** Gives the attendances stored without a user (before sign-in) to [userId]. */
    @Query("UPDATE SessionAttendance SET userId = :userId WHERE userId IS NULL")
    abstract fun assignUnassignedAttendances(userId: String): Int

    /** Replaces the event's stored attendances with the server's: one row per Insert or Delete, changed now. */
    @JvmName("saveAttendanceModels")
    fun saveAttendances(eventId: Int, attendances: List<SessionAttendanceDomainModel>) {
        val now = DateTime().toString()
        saveAttendances(eventId, attendances.map {
            when (it) {
                is SessionAttendanceDomainModel.Insert -> SessionAttendance(it.session.id, "insert", eventId, now, null)
                is SessionAttendanceDomainModel.Delete -> SessionAttendance(it.sessionId, "delete", eventId, now, null)
            }
        })
    }

    @JvmName("replaceScheduleModels")
    fun replaceSchedules(eventId: Int, attendances: List<SessionAttendanceDomainModel>): Completable =
        Completable.fromAction { saveAttendances(eventId, attendances) }
}
