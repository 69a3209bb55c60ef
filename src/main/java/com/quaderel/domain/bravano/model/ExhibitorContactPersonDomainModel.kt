/*
 * Fits an exhibitor's contact person to the shared IPerson shape, so the person views can show it,
 * and adds an email that IPerson lacks plus a ready-made full name.
 */
package com.quaderel.domain.bravano.model

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.common.ITag

/**
 * An exhibitor's contact person, shown as a person.
 */
data class ExhibitorContactPersonDomainModel(
    override val id: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val avatar: AttachmentDomainModel?,
    override val company: String? = null,
    override val tags: List<ITag>? = null,
    val email: String?,
    override val phoneNumber: String?,
    override val websiteUrl: String? = null,
    override val externalLink: String? = null,
    override val isVip: Boolean = false
) : IPerson {

    /**
     * Joins the names with one space, so an empty lastName leaves a trailing space: "Ana" and ""
     * give "Ana ".
     */
    val fullName: String
        get() = "$firstName $lastName"
}
