package availability

/**
 * A free range (start to end, epoch milliseconds) of a business-matching day: what is left of the
 * day once the user's unavailabilities are cut out of it.
 */
data class AvailabilitySlot(
    @JvmField val id: Int,
    @JvmField val start: Long,
    @JvmField val end: Long
)
