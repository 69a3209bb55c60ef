/*
 * Event and component ids, plus an optional list of user-tag ids to filter by.
 */
package app.attendee.domainbody

data class ObserveAttendeesFromComponentDomainBody(
    val eventId: Int,
    val componentId: Int,
    val userTagIdsToFilter: List<Int>?
)
