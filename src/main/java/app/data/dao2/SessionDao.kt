/*
 * Bulk-inserts filter items and checks sessions by id, by name, or by id with a time;
 * findTimestamp may return null.
 */
package app.data.dao2

import filter.FilterItemDomainModel

interface SessionDao {
	fun insertAll(items: List<FilterItemDomainModel>)

	fun exists(sessionId: Int): Boolean

	fun existsByName(sessionName: String): Boolean

	fun existsForIdAndTime(eventId: Int, date: Long): Boolean

	fun findTimestamp(sessionId: Int): Long?
}
