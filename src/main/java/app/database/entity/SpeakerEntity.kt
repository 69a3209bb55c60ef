package app.database.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import attachment.AttachmentEntity
import users.ProfileTagRecord

/**
 * A stored speaker of a speakers component, keyed by the speaker's id.
 */
@Entity(tableName = "Speaker")
data class SpeakerEntity(
    @PrimaryKey
    val id: String,
    val eventId: Int,
    val componentId: Int,
    val firstName: String?,
    val lastName: String?,
    val position: String?,
    val company: String?,
    val companyId: Int?,
    val tags: List<ProfileTagRecord>?,
    val phoneNumber: String?,
    val websiteUrl: String?,
    val externalLink: String?,
    val isVip: Boolean,
    @Embedded(prefix = "picture_")
    val picture: AttachmentEntity?
)
