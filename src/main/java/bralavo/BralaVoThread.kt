package bralavo

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.user.UserDomainModel

/**
 * A thread of the feed wall list. A sticky thread is shown under the event: stickyAuthor is the
 * event name and avatar its logo (both null for other threads). Times are in milliseconds.
 */
data class BralaVoThread(
    val id: Int,
    val message: String,
    val isHighlighted: Boolean,
    val isSticky: Boolean,
    val stickyAuthor: String?,
    val avatar: AttachmentDomainModel?,
    val likesCount: Int,
    val commentsCount: Int,
    val uuid: String,
    val user: UserDomainModel,
    val createdAt: Long,
    val updatedAt: Long,
    val attachment: AttachmentDomainModel?,
    val lastComment: ThreadLastComment?,
    val isLiked: Boolean
)
