package app.socialmedia.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import attachment.AttachmentEntity
import com.quaderel.domain.socialmedia.SocialMediaNewsType

/**
 * One stored news item of a news component, posted on the channel channelId; remoteUrl and image
 * may be missing.
 */
@Entity
data class SocialMediaNewsDB(
    @PrimaryKey
    val id: Int,
    val componentId: Int,
    val channelId: Int,
    val uuid: String,
    val type: SocialMediaNewsType,
    val title: String,
    val message: String,
    val createdAt: Long,
    val remoteUrl: String?,
    @Embedded(prefix = "image_")
    val image: AttachmentEntity?,
)
