/*
 * Splits one day's time slots into a common list and an other list.
 */
package pelravan

import pelravan.PelraVanDay as BusinessMatchingDay

data class PelraVanDayWithTimeslotsDomainModel(
    val day: BusinessMatchingDay,
    val commonTimeSlots: List<PelraVanTimeSlotDomainModel>,
    val otherTimeSlots: List<PelraVanTimeSlotDomainModel>
)
