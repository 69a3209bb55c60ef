package session.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An agenda session the user has put in their schedule.
 */
@Entity
data class MySessionEntity(
    @PrimaryKey
    val agendaSessionId: Int,
    val eventId: Int
)
