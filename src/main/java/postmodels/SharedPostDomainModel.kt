package postmodels

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.user.UserDomainModel

/**
 * The post that a feed-wall post shares, with its own author and attachment.
 */
data class SharedPostDomainModel(
    val id: Int,
    val title: String?,
    val message: String?,
    val author: UserDomainModel,
    val createdAt: Long,
    val attachment: AttachmentDomainModel?
)
