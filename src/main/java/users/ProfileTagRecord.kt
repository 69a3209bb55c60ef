package users

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A profile tag as stored with a user row (as JSON, through the database's converters), and as a
 * row of its own among its event's tags.
 */
@Entity
data class ProfileTagRecord(
    @PrimaryKey
    @JvmField val id: Int,
    val name: String,
    val parentId: Int,
    val eventId: Int,
    val color: String?,
)
