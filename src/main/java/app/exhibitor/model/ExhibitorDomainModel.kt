/*
 * Immutable exhibitor record that gathers profile text, contact data, social profile links,
 * pictures, tags, map locations, video links and attachments into one value.
 */
package app.exhibitor.model

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.bravano.model.ExhibitorTagDomainModel
import iq.InteractiveMapLocation

/**
 * The nullable fields allow a profile link, picture or video URL to be absent, while the list
 * fields are not nullable but can be empty.
 */
data class ExhibitorDomainModel(
    val id: Int,
    val uuid: String,
    val eventComponentId: Int,
    val vip: Boolean,
    val order: Int,
    val name: String,
    val subname: String,
    val description: String,
    val forLoggedContact: Boolean,
    val phone: String,
    val email: String,
    val www: String,
    val forLoggedSocialMedia: Boolean,
    val facebookProfile: String?,
    val twitterProfile: String?,
    val googleProfile: String?,
    val linkedProfile: String?,
    val youtubeProfile: String?,
    val instagramProfile: String?,
    val pictureAttachment: AttachmentDomainModel?,
    val vipPictureAttachment: AttachmentDomainModel?,
    val contactListItems: List<ContactItem>,
    val tags: List<ExhibitorTagDomainModel>,
    val interactiveMapLocations: List<InteractiveMapLocation>,
    val videoCallUrl: String?,
    val promotionVideoUrl: String?,
    val attachments: List<AttachmentDomainModel>
)
