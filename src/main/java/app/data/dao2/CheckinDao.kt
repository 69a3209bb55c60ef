/*
 * A Room query answering whether any component_checkins row has the given componentId.
 */
package app.data.dao2

import androidx.room.Dao
import androidx.room.Query

@Dao
interface CheckinDao {
	@Query("SELECT EXISTS(SELECT 1 FROM component_checkins WHERE componentId = :checked)")
	fun isCheckedIn(checked: Int): Boolean
}
