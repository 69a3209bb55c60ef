package eventdata

import androidx.room.Embedded
import androidx.room.Relation
import app.day.Day
import eventdb.EventDayEntity

/**
 * A stored event day read together with the schedule items placed on it.
 */
data class DayWithEventDays(
    @Embedded
    val day: Day,
    @Relation(parentColumn = "id", entityColumn = "dayId")
    val items: List<EventDayEntity>
)
