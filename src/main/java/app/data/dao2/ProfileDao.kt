package app.data.dao2

/**
 * findProfileId takes no argument and its result may be null.
 */
interface ProfileDao {
	fun findProfileId(): Long?

	fun hasProfile(requiredProfileId: Long): Boolean
}
