/*
 * A Room table row for a thread in a channel, with its author, counters and timestamps. The
 * optional image is stored inline in columns prefixed image_, and lastCommentId points to the
 * latest comment.
 */
package feedentity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import attachment.AttachmentEntity

@Entity
data class BralaVoThreadDB (
    @PrimaryKey
    val id: Int,
    val channelId: Int,
    val userId: String,
    val lastCommentId: Int?,
    val message: String,
    val isHighlighted: Boolean,
    val isSticky: Boolean,
    val likesCounter: Int,
    val isLiked: Boolean,
    val commentsCounter: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val uuid: String,
    @Embedded(prefix = "image_")
    val imageAttachment: AttachmentEntity?
)
