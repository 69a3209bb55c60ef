package partner.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import attachment.AttachmentEntity

/**
 * Linked to PartnerDB through partnerId. Picture columns are stored with the picture_ prefix.
 */
@Entity
data class PartnerContactPersonDB(
    @PrimaryKey
    @JvmField
    val id: Int,
    val partnerId: Int,
    val order: Int,
    @JvmField
    val firstName: String,
    @JvmField
    val lastName: String?,
    val description: String?,
    @JvmField
    val phone: String?,
    @JvmField
    val email: String?,
    @Embedded(prefix = "picture_")
    val pictureAttachment: AttachmentEntity?
)
{
    /** The contact's role as the merged Java mappers read it: its description. */
    @androidx.room.Ignore @JvmField val position: String? = description

    /** The contact's picture as the merged Java mappers read it. */
    @androidx.room.Ignore @JvmField val photo: AttachmentEntity? = pictureAttachment
}
