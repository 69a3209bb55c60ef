package arguments

import availability.Unavailability
import pelravan.PelraVanDay

/**
 * The unavailabilities of one day, to be turned into the free slots of that day in the event's
 * time zone.
 */
data class AvailabilityArgument(
    @JvmField val day: PelraVanDay,
    @JvmField val timeZone: String,
    @JvmField val unavailabilities: List<Unavailability>
)
