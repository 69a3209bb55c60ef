/*
 * Reads syncedAt from profile_sync row 0. hasProfile replace-inserts an entity, so every call
 * writes, and it is true unless the insert returns -1.
 */
package app.data.dao2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProfileDao {
	@Query("SELECT syncedAt FROM profile_sync WHERE id = 0")
	fun findProfileId(): Long?

	fun hasProfile(requiredProfileId: Long): Boolean = saveProfileSync(ProfileSyncEntity(requiredProfileId)) != -1L

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun saveProfileSync(entity: ProfileSyncEntity): Long
}
