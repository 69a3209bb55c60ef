package com.quaderel.domain.speakers

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel

/**
 * A speaker, shown as a person. VIP speakers are listed in their own section.
 */
data class SpeakerDomainModel(
    override val id: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val avatar: AttachmentDomainModel?,
    override val tags: List<ProfileTagDomainModel>?,
    override val phoneNumber: String?,
    override val websiteUrl: String?,
    override val externalLink: String?,
    override val isVip: Boolean
) : IPerson
