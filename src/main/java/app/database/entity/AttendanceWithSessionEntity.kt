package app.database.entity

import androidx.room.Embedded
import androidx.room.Relation
import dbentities.SessionAttendance
import session.db.SessionEntity

/**
 * A stored schedule change with the agenda session it names, when that session is stored.
 */
data class AttendanceWithSessionEntity(
    @Embedded
    val attendance: SessionAttendance,
    @Relation(parentColumn = "agendaSessionId", entityColumn = "id")
    val session: SessionEntity?
)
