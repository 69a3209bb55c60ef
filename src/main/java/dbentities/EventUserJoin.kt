/*
 * Room entity linking a user to an event; the composite primary key (userId, eventId) keeps each
 * pair unique, and equals and hashCode use both fields.
 */
package dbentities

import androidx.room.Entity

@Entity(primaryKeys = ["userId", "eventId"])
class EventUserJoin(
    val userId: String,
    val eventId: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventUserJoin) return false
        if (userId != other.userId) return false
        if (eventId != other.eventId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + eventId
        return result
    }

    override fun toString(): String {
        return "EventUserJoinDB(userId=$userId, eventId=$eventId)"
    }
}
