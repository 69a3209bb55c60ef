package session

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A category of one agenda session, as the session sync (AgendaSessionUpdater) stores it.
 */
@Entity(tableName = "SessionCategory")
data class SessionCategoryModel(
    @PrimaryKey
    @JvmField
    val id: Int,
    val agendaSessionId: Int
)
