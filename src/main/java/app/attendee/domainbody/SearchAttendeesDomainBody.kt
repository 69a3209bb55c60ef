/*
 * Search text for an event, with optional session id, limit and maxId.
 */
package app.attendee.domainbody

data class SearchAttendeesDomainBody(
    val eventId: Int,
    val sessionId: Int?,
    val searchQuery: String,
    val limit: Int?,
    val maxId: String?
)
