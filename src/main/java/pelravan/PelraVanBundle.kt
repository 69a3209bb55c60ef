package pelravan

import availability.AvailabilityListItem

/**
 * A business-matching day with the user's unavailabilities on it; items may be empty.
 */
class PelraVanBundle(
    day: PelraVanDay,
    val items: List<PelraVanItem>
) : AvailabilityListItem(day) {

    fun copy(day: PelraVanDay = this.day, items: List<PelraVanItem> = this.items): PelraVanBundle =
        PelraVanBundle(day, items)

    override fun equals(other: Any?): Boolean =
        other is PelraVanBundle && other.day == day && other.items == items

    override fun hashCode(): Int = 31 * day.hashCode() + items.hashCode()

    override fun toString(): String = "PelraVanBundle(day=$day, items=$items)"
}
