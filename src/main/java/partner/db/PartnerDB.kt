package partner.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import attachment.AttachmentEntity

/**
 * partnersCategoryId refers to PartnersCategoryDB.id. The embedded picture columns carry the
 * picture_ prefix, and when they are all null, Room reads the picture back as null.
 */
@Entity
data class PartnerDB(
    @PrimaryKey
    val id: Int,
    val partnersCategoryId: Int,
    val order: Int,
    val name: String,
    val subname: String?,
    val description: String?,
    val forLoggedContact: Boolean,
    val phone: String?,
    val email: String?,
    val www: String?,
    val forLoggedSocialMedia: Boolean,
    val facebookProfile: String?,
    val twitterProfile: String?,
    val googleProfile: String?,
    val linkedProfile: String?,
    val youtubeProfile: String?,
    val instagramProfile: String?,
    @Embedded(prefix = "picture_")
    val pictureAttachment: AttachmentEntity?
)
