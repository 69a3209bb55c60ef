package app.privario.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import attachment.AttachmentEntity

/**
 * One stored photo of a photo booth component, with its like count and the current user's like
 * and report flags. The author is the User row with id userId.
 */
@Entity
data class PrivaRioPhotoDb(
    @PrimaryKey
    val id: Int,
    val componentId: Int,
    val userId: String,
    val createdAt: Long,
    val likesCount: Int,
    val isLiked: Boolean,
    val isOwn: Boolean,
    @Embedded(prefix = "attachment_")
    val attachment: AttachmentEntity,
)
