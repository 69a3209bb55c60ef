package eventdb

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A stored schedule item placed on one of the event's days: the day's id and the item's start and
 * end as date strings. Built without arguments, the id is given by the database on insert.
 */
@Entity
data class EventDayEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val eventId: Int,
    val dayId: Int,
    val start: String,
    val end: String
) {
    @Ignore
    constructor() : this(0, 0, 0, "", "")
}
