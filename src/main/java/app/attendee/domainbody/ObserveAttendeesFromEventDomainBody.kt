/*
 * Event id, plus an optional list of user-tag ids to filter by.
 */
package app.attendee.domainbody

data class ObserveAttendeesFromEventDomainBody(
    val eventId: Int,
    val userTagIdsToFilter: List<Int>?
)
