package exhibitor.model

import attachment.AttachmentEntity

/**
 * A contact person of the exhibitor exhibitorId. Missing description, phone and email are empty
 * strings; the social profile links and the picture may be missing.
 */
data class ContactPersonModel(
    val id: Int,
    val exhibitorId: Int,
    val order: Int,
    val firstName: String,
    val lastName: String,
    val description: String,
    val phone: String,
    val email: String,
    val facebookProfile: String?,
    val twitterProfile: String?,
    val googleProfile: String?,
    val linkedProfile: String?,
    val picture: AttachmentEntity?
)
