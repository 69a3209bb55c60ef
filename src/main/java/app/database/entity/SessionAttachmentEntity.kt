package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored file attached to an agenda session.
 */
@Entity
data class SessionAttachmentEntity(
    @PrimaryKey
    @JvmField
    val id: Int,
    val agendaSessionId: Int,
    @JvmField
    val name: String,
    @JvmField
    val url: String,
    @JvmField
    val mimeType: String?,
    @JvmField
    val size: Long?
)
