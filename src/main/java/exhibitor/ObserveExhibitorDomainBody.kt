/*
 * Pairs an event id with an exhibitor id as one immutable value.
 */
package exhibitor

data class ObserveExhibitorDomainBody(
    val eventId: Int,
    val exhibitorId: Int
)
