package com.quaderel.domain.banner.model

import com.quaderel.domain.attachment.AttachmentDomainModel

/**
 * A banner that an event shows over its screens.
 */
data class BannerDomainModel(
    val id: Int,
    val image: AttachmentDomainModel,
    /** The page a tap on the banner opens; null opens none. */
    val url: String? = null
)
