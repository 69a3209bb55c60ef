package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored category of an audio-visual component.
 */
@Entity
data class SessionEntity(
    @PrimaryKey
    val id: Int,
    val componentId: Int,
    val name: String
)
