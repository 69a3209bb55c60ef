package app.day

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored event day: its id, the event it belongs to and its date as the event-day string. order
 * is its place in the list, which the DAO's updateOrder sets.
 */
@Entity
data class Day(
    @PrimaryKey
    @JvmField val id: Int,
    @JvmField val eventId: Int,
    @JvmField val date: String
) {
    var order: Int = 0
}
