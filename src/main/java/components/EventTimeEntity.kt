package components

/**
 * When a stored event runs: its start and end dates and the time zone they are read in.
 */
data class EventTimeEntity(
    @JvmField val startDate: String,
    @JvmField val endDate: String,
    @JvmField val timezone: String
)
