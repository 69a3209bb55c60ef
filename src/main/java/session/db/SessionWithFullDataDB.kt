package session.db

import app.day.Day
import dbentities.SessionAttendance
import session.db.AgendaSessionTicketDB as TicketEntity

/**
 * mySession and sessionAttendance are nullable, so callers must handle either being absent.
 */
data class SessionWithFullDataDB(
    val session: SessionEntity,
    @JvmField
    val eventDay: Day,
    val tickets: List<TicketEntity>,
    val mySession: MySessionEntity?,
    val sessionAttendance: SessionAttendance?
)
