package feedentity

import attachment.AttachmentEntity

/**
 * lastCommentId and imageAttachment are nullable. likesCounter and commentsCounter are stored
 * values, not counted from lists.
 */
data class BralaVoThreadDB (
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
    val imageAttachment: AttachmentEntity?
)
