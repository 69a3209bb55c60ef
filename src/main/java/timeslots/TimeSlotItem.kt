package timeslots

import pelravan.PelraVanTimeSlotDomainModel

/**
 * A time slot as the slot grids show it: the one the user picked is Selected, every other one
 * Unselected.
 */
sealed class TimeSlotItem(@JvmField val slot: PelraVanTimeSlotDomainModel) {

    class Selected(slot: PelraVanTimeSlotDomainModel) : TimeSlotItem(slot)

    class Unselected(slot: PelraVanTimeSlotDomainModel) : TimeSlotItem(slot)
}
