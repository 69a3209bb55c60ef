/*
 * Event and session ids, plus an optional list of user-tag ids to filter by.
 */
package app.attendee.domainbody

data class ObserveAttendeesFromAgendaSessionDomainBody(
    val eventId: Int,
    val sessionId: Int,
    val userTagIdsToFilter: List<Int>?
)
