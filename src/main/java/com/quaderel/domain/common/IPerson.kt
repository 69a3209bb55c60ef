package com.quaderel.domain.common

import com.quaderel.domain.attachment.AttachmentDomainModel
import java.io.Serializable

/**
 * A person as the person and avatar views show it. Serializable, because search results hand a
 * person back in an intent extra.
 */
interface IPerson : Serializable {
    val id: String
    val firstName: String
    val lastName: String
    val position: String?
    val company: String?
    val avatar: AttachmentDomainModel?
    val tags: List<ITag>?
    val phoneNumber: String?
    val websiteUrl: String?
    val externalLink: String?
    val isVip: Boolean
}
