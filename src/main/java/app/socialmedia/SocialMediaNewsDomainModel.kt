/*
 * Immutable news item; remoteUrl and image may be null, createdAt is a Long, and type is a
 * SocialMediaNewsType.
 */
package app.socialmedia

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.socialmedia.SocialMediaNewsType

data class SocialMediaNewsDomainModel(
    val id: Int,
    val title: String,
    val message: String,
    val uuid: String,
    val type: SocialMediaNewsType,
    val createdAt: Long,
    val remoteUrl: String?,
    val channelId: Int,
    val image: AttachmentDomainModel?,
)
