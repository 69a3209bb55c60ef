/*
 * Groups event, component and photo ids; data class equality compares all three.
 */
package domain.privario

data class DeletePhotoDomainBody (
    val eventId: Int,
    val componentId: Int,
    val photoId: Int
)
