package entity

/**
 * One stored unavailability of the user on a business-matching day, from start to end (timestamps).
 */
data class Unavailability(
    @JvmField val id: Int,
    @JvmField val startTimestamp: Long,
    @JvmField val endTimestamp: Long
)
