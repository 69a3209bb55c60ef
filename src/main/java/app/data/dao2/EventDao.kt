/*
 * Boolean checks on an Int value, one of them also matched against a Long timestamp.
 */
package app.data.dao2

interface EventDao {
	fun isActive(value: Int): Boolean

	fun matchesTimestamp(value: Int, timestamp: Long): Boolean
}
