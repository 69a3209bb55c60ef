/*
 * Groups event, component and photo ids, the same fields as DeletePhotoDomainBody.
 */
package domain.privario

data class ReportPhotoDomainBody (
    val eventId: Int,
    val componentId: Int,
    val photoId: Int
)
