package app.privario

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.user.UserDomainModel

/**
 * Data class: equality and copy cover every field, including the like and report flags.
 */
data class PrivaRioDomainModel(

    val id: Int,

    val createdAtTimestamp: Long,

    /** Total number of likes */
    val likesCounter: Int,

    val isLiked: Boolean,

    /** The photo is the logged-in user's own (the stored isOwn flag). */
    val isMine: Boolean,

    val imageAttachment: AttachmentDomainModel,

    val user: UserDomainModel
)
