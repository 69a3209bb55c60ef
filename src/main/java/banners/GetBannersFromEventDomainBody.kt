/*
 * Immutable value holding a single event id, compared by value.
 */
package banners

data class GetBannersFromEventDomainBody(val eventId: Int)
