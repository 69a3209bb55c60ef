package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import agenda.domain.DeleteAgendaSessionTicketDomainBody
import app.database.entity.DayWithSessionsEntity
import dao.BaseDao
import io.reactivex.Observable
import io.reactivex.Single
import session.db.AgendaSessionTicketDB
import session.db.SessionEntity
import session.db.SessionWithFullDataDB

/**
 * The stored agenda sessions, read with their day, tickets, schedule entry and attendance.
 */
@Dao
abstract class AgendaDao : BaseDao<SessionEntity>() {

    @Transaction
    @Query("SELECT * FROM AgendaSession WHERE id = :sessionId")
    abstract fun observeSessionById(sessionId: Int): Observable<List<SessionWithFullDataDB>>

    @Transaction
    @Query("SELECT * FROM AgendaSession WHERE dayId = :dayId ORDER BY startDate")
    abstract fun getSessionsByDay(dayId: Int): Single<List<SessionWithFullDataDB>>

    /** Matches the query text anywhere in the session's start date or day date. */
    @Transaction
    @Query("SELECT AgendaSession.* FROM AgendaSession INNER JOIN Day ON Day.id = AgendaSession.dayId WHERE AgendaSession.startDate LIKE '%' || :query || '%' OR Day.date LIKE '%' || :query || '%' ORDER BY AgendaSession.startDate")
    abstract fun searchSessions(query: String): Single<List<SessionWithFullDataDB>>

    /** The stored sessions of the event's agenda days, by start. */
    @Transaction
    @Query("SELECT AgendaSession.* FROM AgendaSession INNER JOIN Day ON Day.id = AgendaSession.dayId WHERE Day.eventId = :eventId ORDER BY AgendaSession.startDate")
    abstract fun getEventSessions(eventId: Int): Single<List<SessionWithFullDataDB>>

    @Query("SELECT * FROM AgendaSession WHERE componentId = :componentId")
    abstract fun getComponentSessions(componentId: Int): Single<List<SessionEntity>>

    @Transaction
    @Query("SELECT DISTINCT Day.* FROM Day INNER JOIN AgendaSession ON AgendaSession.dayId = Day.id WHERE AgendaSession.componentId = :componentId ORDER BY Day.`order`, Day.date")
    abstract fun observeDaysWithAllSessions(componentId: Int): Observable<List<DayWithSessionsEntity>>

    /** The days of the component's sessions, each with those sessions only (not another agenda's of that day). */
    open fun observeDaysWithSessions(componentId: Int): Observable<List<DayWithSessionsEntity>> =
        observeDaysWithAllSessions(componentId).map { days ->
            days.map { it.copy(sessions = it.sessions.filter { session -> session.session.componentId == componentId }) }
        }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTicket(ticket: AgendaSessionTicketDB)

    @Query("DELETE FROM AgendaSessionTicketDB WHERE id = :ticketId")
    abstract fun deleteTicketById(ticketId: Int)

    open fun deleteTicket(body: DeleteAgendaSessionTicketDomainBody) = deleteTicketById(body.ticketId)

    @Query("DELETE FROM AgendaSession WHERE componentId = :componentId")
    abstract fun deleteComponentSessions(componentId: Int)

    /** The stored sessions of the component that are in the user's schedule, by start. */
    @Transaction
    @Query("SELECT AgendaSession.* FROM AgendaSession INNER JOIN MySessionEntity ON MySessionEntity.agendaSessionId = AgendaSession.id WHERE AgendaSession.componentId = :componentId ORDER BY AgendaSession.startDate")
    abstract fun loadSessions(componentId: Int): Single<List<SessionWithFullDataDB>>
}
