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
{
    /** A stored file, whose size the database keeps as a Double (bytes). */
    constructor(
        id: Int, name: String?, title: String?, url: String?, mimeType: String?, extension: String?,
        width: Int?, height: Int?, size: Double?, thumbnailUrl: String?, path: String?
    ) : this(id, name, title, url, mimeType, extension, width, height, size?.toLong(), thumbnailUrl, path)
}
