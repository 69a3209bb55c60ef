/*
 * Immutable event id plus a displayEveryXTimes count, compared by value.
 */
package banners

data class ShouldShowBannerDomainBody(val eventId: Int, val displayEveryXTimes: Int)
