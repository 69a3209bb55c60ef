package attachment

/**
 * An attachment to upload from the file at [path], for the component [componentId] of the event
 * [eventId].
 */
data class AttachmentUploadDomainBody(
    val eventId: Int,
    val componentId: Int,
    val path: String?
)
