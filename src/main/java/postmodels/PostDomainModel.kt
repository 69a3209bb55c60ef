package postmodels

import attachment.AttachmentEntity
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.user.UserDomainModel

/**
 * A feed-wall post as the screens show it. eventName and eventLogo are set only for a post that
 * the event itself published; sharedPost is the post this one shares, if any.
 */
data class PostDomainModel(
    val id: Int,
    val title: String?,
    val isLiked: Boolean,
    val isPostedByEvent: Boolean,
    val eventName: String?,
    val eventLogo: AttachmentEntity?,
    val likesCount: Int,
    val commentsCount: Int,
    val message: String?,
    val author: UserDomainModel,
    val createdAt: Long,
    val updatedAt: Long,
    val attachment: AttachmentDomainModel?,
    val sharedPost: SharedPostDomainModel?,
    val isEdited: Boolean
)
