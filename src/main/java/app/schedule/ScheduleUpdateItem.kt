package app.schedule

/**
 * One change to the user's schedule: [action] is "insert" or "delete", [date] the time of the change.
 */
data class ScheduleUpdateItem(
    @JvmField val action: String,
    @JvmField val sessionId: Int,
    @JvmField val date: String
) {
    /** The schedule entry is the session's own: its id is the session id. */
    val scheduleId: Int get() = sessionId

    val isAttending: Boolean get() = action == "insert"
}
