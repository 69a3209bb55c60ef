package attachment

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
    val height: Int,
    val width: Int,
    @JvmField val size: Double,
)
