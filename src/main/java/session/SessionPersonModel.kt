package session

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A speaker of one agenda session, as the session sync (AgendaSessionUpdater) stores it.
 */
@Entity(tableName = "SessionPerson")
data class SessionPersonModel(
    @PrimaryKey
    @JvmField
    val id: Int,
    val agendaSessionId: Int
)
