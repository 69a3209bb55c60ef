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
    val id: Int,
    val partnerId: Int,
    val order: Int,
    val firstName: String,
    val lastName: String?,
    val description: String?,
    val phone: String?,
    val email: String?,
    @Embedded(prefix = "picture_")
    val pictureAttachment: AttachmentEntity?
)
