package exhibitor.model

import attachment.AttachmentEntity
import users.ProfileTagRecord

/**
 * A user who is a contact of the exhibitor exhibitorId, with the profile details shown for them.
 */
data class ContactUserModel(
    val id: Int,
    val exhibitorId: Int,
    val firstName: String,
    val lastName: String,
    val company: String?,
    val position: String?,
    val biography: String,
    val phoneNumber: String,
    val email: String,
    val country: String,
    val whatIOffer: String,
    val whatINeed: String,
    val facebookUrl: String,
    val twitterUrl: String,
    val linkedInUrl: String,
    val youtubeUrl: String,
    val instagramUrl: String,
    val showContactDetails: Boolean,
    val picture: AttachmentEntity?,
    val tags: List<ProfileTagRecord>
)
