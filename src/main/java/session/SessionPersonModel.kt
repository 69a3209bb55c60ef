package session

import androidx.room.Entity

/**
 * A speaker of one agenda session, as the session sync (AgendaSessionUpdater) stores it.
 */
@Entity(tableName = "SessionPerson", primaryKeys = ["id", "agendaSessionId"])
data class SessionPersonModel(
    @JvmField
    val id: Int,
    val agendaSessionId: Int
)
