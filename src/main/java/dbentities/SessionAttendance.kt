/*
 * Room entity recording an attendance action for an agenda session. The primary key is
 * agendaSessionId alone, so the table holds one row per session, while equals and hashCode compare
 * all five fields.
 */
package dbentities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class SessionAttendance(
    @PrimaryKey
    val agendaSessionId: Int,
    val actionType: String,
    val eventId: Int,
    val updatedAt: String,
    val userId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionAttendance) return false
        // Two rows for the same session differ here if any other field differs.
        if (agendaSessionId != other.agendaSessionId) return false
        if (actionType != other.actionType) return false
        if (eventId != other.eventId) return false
        if (updatedAt != other.updatedAt) return false
        if (userId != other.userId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = agendaSessionId
        result = 31 * result + actionType.hashCode()
        result = 31 * result + eventId
        result = 31 * result + updatedAt.hashCode()
        // A null userId contributes 0 to the hash.
        result = 31 * result + (userId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SessionAttendanceDB(agendaSessionId=$agendaSessionId, actionType=$actionType, eventId=$eventId, updatedAt=$updatedAt, userId=$userId)"
    }


}
