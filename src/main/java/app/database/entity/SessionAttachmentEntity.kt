package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored file attached to an agenda session.
 */
@Entity
data class SessionAttachmentEntity(
    @PrimaryKey
    val id: Int,
    val agendaSessionId: Int,
    val name: String,
    val url: String,
    val mimeType: String?,
    val size: Long?
)
