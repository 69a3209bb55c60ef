package app.database.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import attachment.AttachmentEntity
import com.quaderel.domain.jalvetec.model.AudioVisualType

/**
 * A stored entry of an audio-visual category: a FILE with its attachment, or a URL.
 */
@Entity
data class AttendeeEntity(
    @PrimaryKey
    val id: Int,
    val categoryId: Int,
    val componentId: Int,
    val title: String,
    val type: AudioVisualType,
    val url: String?,
    @Embedded(prefix = "attachment_")
    val attachment: AttachmentEntity?
)
