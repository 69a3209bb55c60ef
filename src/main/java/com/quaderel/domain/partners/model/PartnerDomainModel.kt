package com.quaderel.domain.partners.model

import com.quaderel.domain.attachment.AttachmentDomainModel

/**
 * isEmailPrivate and isSocialPrivate hide the contact and social links from users who are not
 * logged in.
 */
data class PartnerDomainModel(
    val id: Int,
    val name: String,
    val subName: String?,
    val description: String?,
    val logo: AttachmentDomainModel?,
    val website: String?,
    val email: String?,
    val phone: String?,
    val isEmailPrivate: Boolean,
    val isSocialPrivate: Boolean,
    val facebook: String?,
    val twitter: String?,
    val linkedin: String?,
    val instagram: String?,
    val youtube: String?
)
