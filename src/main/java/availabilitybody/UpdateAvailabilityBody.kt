package availabilitybody

import availabilityslot.AvailabilitySlot
import pelravan.PelraVanDay

/** The ranges in which the user is available on [day], in the event's time zone [timeZone]. */
data class UpdateAvailabilityBody(
    val slots: List<AvailabilitySlot>,
    val day: PelraVanDay,
    val timeZone: String
)
