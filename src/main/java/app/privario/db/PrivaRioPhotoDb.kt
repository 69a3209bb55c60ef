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
    @JvmField val id: Int,
    @JvmField val componentId: Int,
    @JvmField val userId: String,
    @JvmField val createdAt: Long,
    @JvmField val likesCount: Int,
    @JvmField val isLiked: Boolean,
    @JvmField val isOwn: Boolean,
    @Embedded(prefix = "attachment_")
    @JvmField val attachment: AttachmentEntity,
)
