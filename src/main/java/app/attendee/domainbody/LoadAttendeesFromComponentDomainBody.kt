/*
 * Event and component ids, a page limit and an optional last attendee id.
 */
package app.attendee.domainbody

data class LoadAttendeesFromComponentDomainBody(
    val eventId: Int,
    val componentId: Int,
    val limit: Int,
    val lastAttendeeId: String?
)
