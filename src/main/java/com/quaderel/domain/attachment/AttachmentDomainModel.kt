package com.quaderel.domain.attachment

import java.io.Serializable

/**
 * Serializable, because users, events and resources that hold it are passed in bundles. path is
 * the local file of an attachment that is still to be uploaded.
 */
data class AttachmentDomainModel(
    val id: Int,
    val name: String?,
    val title: String? = null,
    val url: String?,
    val mimeType: String?,
    val extension: String?,
    val width: Int?,
    val height: Int?,
    val size: Long?,
    val thumbnailUrl: String? = null,
    val path: String? = null
) : Serializable
