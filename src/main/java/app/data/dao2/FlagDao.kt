package app.data.dao2

import androidx.room.Dao
import androidx.room.Query

/**
 * Three separate Boolean checks, each taking a single Int argument.
 */
@Dao
interface FlagDao {
	@Query("SELECT open FROM flags WHERE id = :value")
	fun isOpen(value: Int): Boolean

	@Query("SELECT checked FROM flags WHERE id = :value")
	fun isChecked(value: Int): Boolean

	@Query("SELECT selected FROM flags WHERE id = :selected")
	fun isSelected(selected: Int): Boolean

	/** Records the item with this id (an event whose tags were saved) as checked. */
	@Query("INSERT OR REPLACE INTO flags (id, open, checked, selected) VALUES (:value, 0, 1, 0)")
	fun save(value: Int)
}
