/*
 * Room DAO over MySessionEntity, the sessions in the user's schedule, read joined with
 * AgendaSession: by event as a Single, by day as a stream or a one-shot Single, and mapped into
 * attendance Inserts.
 */
package app.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import attendance.SessionAttendanceDomainModel
import com.quaderel.data.mapper.DataModelMapper
import dao.BaseDao
import io.reactivex.Observable
import io.reactivex.Single
import session.db.MySessionEntity
import session.db.SessionWithFullDataDB

/**
 * The agenda sessions the user has put in their schedule.
 */
@Dao
abstract class SessionListDao : BaseDao<MySessionEntity>() {

    @Transaction
    @Query("SELECT AgendaSession.* FROM AgendaSession INNER JOIN MySessionEntity ON MySessionEntity.agendaSessionId = AgendaSession.id WHERE MySessionEntity.eventId = :eventId ORDER BY AgendaSession.startDate")
    abstract fun getMySessions(eventId: Int): Single<List<SessionWithFullDataDB>>

    /** One Insert per session in the user's schedule for the event. */
    open fun getAttendanceSummaries(eventId: Int): Single<List<SessionAttendanceDomainModel>> =
        getMySessions(eventId).map { sessions -> sessions.map { SessionAttendanceDomainModel.Insert(DataModelMapper.map(it)) } }

    /**
     * The same query as getSessionList, but the Observable emits again whenever Room sees a change
     * in the tables it reads.
     */
    @Transaction
    @Query("SELECT AgendaSession.* FROM AgendaSession INNER JOIN MySessionEntity ON MySessionEntity.agendaSessionId = AgendaSession.id WHERE AgendaSession.dayId = :dayId ORDER BY AgendaSession.startDate")
    abstract fun observeSessionList(dayId: Int): Observable<List<SessionWithFullDataDB>>

    @Transaction
    @Query("SELECT AgendaSession.* FROM AgendaSession INNER JOIN MySessionEntity ON MySessionEntity.agendaSessionId = AgendaSession.id WHERE AgendaSession.dayId = :dayId ORDER BY AgendaSession.startDate")
    abstract fun getSessionList(dayId: Int): Single<List<SessionWithFullDataDB>>

    /**
     * LiveData of the schedule rows that point at the session; it holds an empty list when none
     * do.
     */
    @Query("SELECT * FROM MySessionEntity WHERE agendaSessionId = :sessionId")
    abstract fun observeAttendees(sessionId: Int): LiveData<List<MySessionEntity>>
}
