package availability

import pelravan.PelraVanDay

/**
 * A time range (start to end, epoch milliseconds) on one event day, in which the user is
 * available or, in the unavailability lists, unavailable for business meetings.
 */
data class Unavailability(
    @JvmField val day: PelraVanDay,
    @JvmField val start: Long,
    @JvmField val end: Long
)
