package app.paging

/**
 * A loaded page with the time (epoch milliseconds) of its newest entry, or null when there is
 * none; the time is the cursor the next page is asked from.
 */
data class TimestampedValue<T>(
    @JvmField val timestamp: Long?,
    @JvmField val value: T
)
