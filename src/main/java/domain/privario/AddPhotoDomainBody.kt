/*
 * Names the event, component and attachment ids as one immutable value.
 */
package domain.privario

data class AddPhotoDomainBody (
    val eventId: Int,
    val componentId: Int,
    val attachmentId: Int
)
