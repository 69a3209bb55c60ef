package session

import androidx.room.Entity

/**
 * A tag of one agenda session, as the session sync (AgendaSessionUpdater) stores it.
 */
@Entity(tableName = "SessionTag", primaryKeys = ["id", "agendaSessionId"])
data class SessionTagModel(
    @JvmField
    val id: Int,
    val agendaSessionId: Int
)
