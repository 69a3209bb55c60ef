package app.scheduleupdate

import app.schedule.ScheduleUpdateItem

/**
 * The schedule changes of one user in one event.
 */
data class ScheduleUpdateWrapper(
    @JvmField val userId: String?,
    @JvmField val eventId: Int,
    @JvmField val items: List<ScheduleUpdateItem>
)
