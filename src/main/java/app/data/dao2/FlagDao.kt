package app.data.dao2

/**
 * Three separate Boolean checks, each taking a single Int argument.
 */
interface FlagDao {
	fun isOpen(value: Int): Boolean

	fun isChecked(value: Int): Boolean

	fun isSelected(selected: Int): Boolean
}
