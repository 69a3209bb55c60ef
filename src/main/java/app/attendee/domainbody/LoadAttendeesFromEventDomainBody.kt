/*
 * Event id, a page limit and an optional last attendee id.
 */
package app.attendee.domainbody

data class LoadAttendeesFromEventDomainBody(
    val eventId: Int,
    val limit: Int,
    val lastAttendeeId: String?
)
