package availability

import pelravan.PelraVanDay

/**
 * One day of the availability list; the business-matching day with its items
 * ([pelravan.PelraVanBundle]) is one.
 */
open class AvailabilityListItem(@JvmField val day: PelraVanDay)
