package session.db

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A stored agenda session of a component, on one of the event's days; startDate is the date
 * string the server sends.
 */
@Entity(tableName = "AgendaSession")
data class SessionEntity(
    @PrimaryKey
    val id: Int,
    val componentId: Int,
    val dayId: Int,
    val startDate: String,
    val name: String = "",
    /** The text and colour of the session's first tag, by which the schedule filters it; null without a tag. */
    val tagName: String? = null,
    val tagColor: String? = null,
    val description: String = ""
) {
    /** The session's tickets as the server sent them, stored beside it (AgendaSessionTicketDB). */
    @Ignore
    @JvmField
    var tickets: List<AgendaSessionTicketDB> = emptyList()
}
