/*
 * Search text for a component; maxId alone is a var and defaults to null.
 */
package app.attendee.domainbody

data class SearchComponentAttendeesDomainBody(
    val eventId: Int,
    val componentId: Int,
    val searchQuery: String,
    val limit: Int?,
    var maxId: String? = null,
    val currentUserUuid: String?
)
