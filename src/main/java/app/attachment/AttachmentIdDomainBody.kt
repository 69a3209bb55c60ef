/*
 * Holds the integer id of an attachment.
 */
package app.attachment

data class AttachmentIdDomainBody(
    val attachmentId: Int
)
