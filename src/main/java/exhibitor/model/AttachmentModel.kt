package exhibitor.model

/**
 * A file attached to the exhibitor exhibitorId; size is in bytes as the server's meta gives it.
 */
data class AttachmentModel(
    val id: Int,
    val exhibitorId: Int,
    val fileName: String,
    val fileUrl: String,
    val contentType: String,
    val size: Double
)
