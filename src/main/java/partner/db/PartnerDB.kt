/*
 * Room entity for one partner, kept in a single table with its picture's columns embedded under
 * the picture_ prefix. Ignored alias fields copy some columns under other names.
 */
package partner.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import attachment.AttachmentEntity

/**
 * Equality, hashing and copy use only the constructor columns. The aliases below are set from them
 * at construction, so a copy recomputes them.
 */
@Entity
data class PartnerDB(
    @PrimaryKey
    @JvmField
    val id: Int,
    val partnersCategoryId: Int,
    @JvmField
    val order: Int,
    @JvmField
    val name: String,
    val subname: String?,
    @JvmField
    val description: String?,
    val forLoggedContact: Boolean,
    @JvmField
    val phone: String?,
    @JvmField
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
{
    /** The partner under the names the merged Java partner mapper reads. */
    @androidx.room.Ignore @JvmField val componentId: Int = partnersCategoryId
    @androidx.room.Ignore @JvmField val isFeatured: Boolean = forLoggedContact
    @androidx.room.Ignore @JvmField val website: String? = www
    @androidx.room.Ignore @JvmField val address: String? = subname
    @androidx.room.Ignore @JvmField val isVisible: Boolean = forLoggedSocialMedia
    @androidx.room.Ignore @JvmField val facebookUrl: String? = facebookProfile
    @androidx.room.Ignore @JvmField val twitterUrl: String? = twitterProfile
    @androidx.room.Ignore @JvmField val linkedinUrl: String? = linkedProfile
    @androidx.room.Ignore @JvmField val instagramUrl: String? = instagramProfile
    @androidx.room.Ignore @JvmField val youtubeUrl: String? = youtubeProfile
    /**
     * xingUrl takes googleProfile's value and has no column of its own.
     */
    @androidx.room.Ignore @JvmField val xingUrl: String? = googleProfile
    @androidx.room.Ignore @JvmField val logo: AttachmentEntity? = pictureAttachment
}
