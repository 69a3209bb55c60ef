/*
 * Immutable pair of event id and component id, compared by value.
 */
package banners

data class LoadBannersDomainBody(val eventId: Int, val componentId: Int)
