package session

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A tag of one agenda session, as the session sync (AgendaSessionUpdater) stores it.
 */
@Entity(tableName = "SessionTag")
data class SessionTagModel(
    @PrimaryKey
    @JvmField
    val id: Int,
    val agendaSessionId: Int
)
