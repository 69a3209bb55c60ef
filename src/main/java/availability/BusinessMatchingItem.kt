package availability

/**
 * A booked time range (start to end, epoch milliseconds) that the time-slot step cuts out of a
 * business-matching day.
 */
data class BusinessMatchingItem(
    @JvmField val start: Long,
    @JvmField val end: Long
)
