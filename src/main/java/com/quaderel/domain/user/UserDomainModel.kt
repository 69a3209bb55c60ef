/*
 * A user as the domain layer passes it around: the IPerson fields plus contact, address, profile
 * tag and check-in data. Every field but id, firstName and lastName has a default of null or
 * false, so a caller may give just those three.
 */
package com.quaderel.domain.user

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.common.ITag
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel

/**
 * Serializable through IPerson, so every field type must be Serializable as well.
 */
data class UserDomainModel(
    override val id: String,
    val uuid: String? = null,
    override val firstName: String,
    override val lastName: String,
    val email: String? = null,
    override val position: String? = null,
    override val company: String? = null,
    override val avatar: AttachmentDomainModel? = null,
    override val phoneNumber: String? = null,
    val languageTag: String? = null,
    val businessId: String? = null,
    val state: String? = null,
    val city: String? = null,
    val zip: String? = null,
    val address: String? = null,
    val addressNumber: String? = null,
    val addressAdditionalInfo: String? = null,
    val entityAdditionalInfo: String? = null,
    val isPublic: Boolean = false,
    val profileTags: List<ProfileTagDomainModel>? = null,
    val qrCode: String? = null,
    val checkedIn: Boolean = false,
    override val websiteUrl: String? = null,
    override val externalLink: String? = null,
    override val isVip: Boolean = false
) : IPerson {

    /**
     * Returns the profileTags list itself as IPerson's tags, so it is null when the user has no
     * profile tags.
     */
    override val tags: List<ITag>?
        get() = profileTags

    /**
     * First and last name joined by one space, e.g. "Ana" and "Lee" give "Ana Lee". An empty last
     * name leaves a trailing space.
     */
    val fullName: String
        get() = "$firstName $lastName"
}
