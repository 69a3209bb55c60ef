package matchingrequest

import availability.BusinessMatchingItem
import pelravan.PelraVanDay

/**
 * One business-matching day, read in [timeZone], with the items booked on it; the time-slot step
 * turns it into the day's free ranges.
 */
data class BusinessMatchingRequest(
    @JvmField val day: PelraVanDay,
    @JvmField val timeZone: String,
    @JvmField val items: List<BusinessMatchingItem>
)
