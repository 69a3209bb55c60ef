package app.data.dao2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A component the signed-in user is checked in to; [CheckinDao.isCheckedIn] looks a component up here.
 */
@Entity(tableName = "component_checkins")
data class CheckinEntity(
	@PrimaryKey val componentId: Int
)
