package socialmedia

import attachment.AttachmentEntity

/**
 * One social-media news item as read from the server; publishedAt is its creation time in millis,
 * mediumId the channel it was posted on.
 */
data class SocialMediaNewsModel(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val uuid: String,
    @JvmField val type: String,
    @JvmField val publishedAt: Long,
    @JvmField val remoteUrl: String?,
    @JvmField val mediumId: Int,
    @JvmField val image: AttachmentEntity?
)
{
    /** The news item under the names the merged Java news mapper reads, each in its place. */
    @JvmField val content: String = message
    @JvmField val url: String = uuid
    @JvmField val typeValue: String = type
    @JvmField val timestamp: Long = publishedAt
    @JvmField val author: String? = remoteUrl
    @JvmField val order: Int = mediumId
    @JvmField val attachment: AttachmentEntity? = image
}
