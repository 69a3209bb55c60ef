/*
 * Nullable Long lookups by link id, and two existence checks on an Int and a Long.
 */
package app.data.dao2

interface LinkDao {
	fun findLinkId(linkId: Int): Long?

	fun existsLinkAt(value: Int, value2: Long): Boolean

	fun findLinkTime(linkId: Int): Long?

	fun hasLinkAt(value: Int, time: Long): Boolean
}
