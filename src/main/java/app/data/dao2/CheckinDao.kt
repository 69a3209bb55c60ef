package app.data.dao2

/**
 * A single Boolean check that takes one Int argument.
 */
interface CheckinDao {
	fun isCheckedIn(checked: Int): Boolean
}
