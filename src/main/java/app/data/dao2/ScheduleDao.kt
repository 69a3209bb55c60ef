/*
 * Two boolean checks, each keyed by a single Int.
 */
package app.data.dao2

interface ScheduleDao {
	fun isScheduled(scheduleId: Int): Boolean

	fun hasSchedule(count: Int): Boolean
}
