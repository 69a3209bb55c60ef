/*
 * A Room query reporting whether a devices row with this deviceId exists.
 */
package app.data.dao2

import androidx.room.Dao
import androidx.room.Query

@Dao
interface DeviceDao {
	@Query("SELECT EXISTS(SELECT 1 FROM devices WHERE deviceId = :devicesNeeded)")
	fun hasDevice(devicesNeeded: Long): Boolean
}
