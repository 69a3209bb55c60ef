package app.data.dao2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A device id known to the app; [DeviceDao.hasDevice] looks an id up here.
 */
@Entity(tableName = "devices")
data class DeviceEntity(
	@PrimaryKey val deviceId: Long
)
