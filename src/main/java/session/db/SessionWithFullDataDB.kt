/*
 * Room relation holder that loads a session row together with its day, tickets, own-schedule entry
 * and attendance, each found through the session's own keys.
 */
package session.db

import androidx.room.Embedded
import androidx.room.Relation
import app.day.Day
import dbentities.SessionAttendance
import session.db.AgendaSessionTicketDB as TicketEntity

/**
 * The session's dayId is matched to Day.id, while the tickets, mySession and sessionAttendance are
 * matched by their agendaSessionId to the session's id, and the last two are nullable.
 */
data class SessionWithFullDataDB(
    @Embedded
    val session: SessionEntity,
    @Relation(parentColumn = "dayId", entityColumn = "id")
    @JvmField
    val eventDay: Day,
    @Relation(parentColumn = "id", entityColumn = "agendaSessionId")
    val tickets: List<TicketEntity>,
    @Relation(parentColumn = "id", entityColumn = "agendaSessionId")
    val mySession: MySessionEntity?,
    @Relation(parentColumn = "id", entityColumn = "agendaSessionId")
    val sessionAttendance: SessionAttendance?
)
