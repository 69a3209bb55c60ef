package posts

import attachment.AttachmentEntity

/**
 * A feed-wall post as stored: its text, counters and flags, and its attachment if it has one.
 */
data class PostEntity(
    val id: Int,
    val title: String?,
    val message: String?,
    val isLiked: Boolean,
    val isPostedByEvent: Boolean,
    val likesCount: Int,
    val commentsCount: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val attachment: AttachmentEntity?,
    val isEdited: Boolean
)
