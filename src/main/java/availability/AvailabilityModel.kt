package availability

import pelravan.PelraVanDay

/**
 * A free time range (start to end, epoch milliseconds) on one business-matching day, as the
 * time-slot step cuts it out of the day around the booked items.
 */
data class AvailabilityModel(
    @JvmField val day: PelraVanDay,
    @JvmField val start: Long,
    @JvmField val end: Long
)
