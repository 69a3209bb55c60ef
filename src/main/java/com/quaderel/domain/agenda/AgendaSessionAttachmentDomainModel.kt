package com.quaderel.domain.agenda

/**
 * localPath is null until the attachment has been downloaded.
 */
data class AgendaSessionAttachmentDomainModel(
    val id: Int,
    val name: String,
    val url: String,
    val mimeType: String?,
    val size: Long?,
    val localPath: String? = null
)
{
    /** An attachment not yet downloaded, as the merged Java mappers build it. */
    constructor(id: Int, name: String, url: String, mimeType: String?, size: Long?) : this(id, name, url, mimeType, size, null)
}
