package attachment

import androidx.room.Ignore

/**
 * A stored file (picture, logo, attachment). Rows embed it with a column prefix, and when all its
 * columns are null Room reads it back as null.
 */
data class AttachmentEntity(
    @JvmField val id: Int,
    val fileUrl: String,
    val thumbnail200Url: String?,
    val thumbnail750Url: String?,
    val contentType: String?,
    @JvmField
    val height: Int,
    @JvmField
    val width: Int,
    @JvmField val size: Double,
) {
    /** The file as the domain names it: its url, name (last path segment), type and extension. */
    @Ignore @JvmField val url: String = fileUrl
    @Ignore @JvmField val name: String = fileUrl.substringAfterLast('/')
    @Ignore @JvmField val mimeType: String? = contentType
    @Ignore @JvmField val extension: String? = fileUrl.substringAfterLast('/').substringAfterLast('.', "").ifEmpty { null }
    /** A stored file is on the server; only a file still to be uploaded has a local path. */
    @Ignore @JvmField val path: String? = null

    /** The file's name and small preview as the merged Java news mapper reads them. */
    @Ignore @JvmField val fileName: String = fileUrl.substringAfterLast('/')
    @Ignore @JvmField val thumbnailUrl: String? = thumbnail200Url
}
