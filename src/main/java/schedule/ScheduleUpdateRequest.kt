package schedule

import app.schedule.ScheduleUpdateItem

/**
 * The user's schedule changes sent or applied together in one request.
 */
data class ScheduleUpdateRequest(
    @JvmField val items: List<ScheduleUpdateItem>
)
