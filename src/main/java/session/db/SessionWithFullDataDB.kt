package session.db

import calendar.Day
import dbentities.SessionAttendance

/**
 * mySession and sessionAttendance are nullable, so callers must handle either being absent.
 */
data class SessionWithFullDataDB(
    val session: SessionEntity,
    val eventDay: Day,
    val tickets: List<TicketEntity>,
    val mySession: MySessionEntity?,
    val sessionAttendance: SessionAttendance?
)
