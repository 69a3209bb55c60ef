package app.schedule

/**
 * One change to the user's schedule: [action] is "insert" or "delete", [date] the time of the change.
 */
data class ScheduleUpdateItem(
    @JvmField val action: String,
    @JvmField val sessionId: Int,
    @JvmField val date: String
)
