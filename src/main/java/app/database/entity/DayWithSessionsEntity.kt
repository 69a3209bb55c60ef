package app.database.entity

import androidx.room.Embedded
import androidx.room.Relation
import app.day.Day
import session.db.SessionEntity

/**
 * One event day with the agenda sessions stored for it, each with its tickets.
 */
data class DayWithSessionsEntity(
    @Embedded
    val day: Day,
    @Relation(parentColumn = "id", entityColumn = "dayId", entity = SessionEntity::class)
    val sessions: List<session.db.SessionWithFullDataDB>
)
