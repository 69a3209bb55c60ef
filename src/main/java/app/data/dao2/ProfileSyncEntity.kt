package app.data.dao2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The one row that holds when the friends list was last synced; [ProfileDao] reads and writes it.
 */
@Entity(tableName = "profile_sync")
data class ProfileSyncEntity(
	val syncedAt: Long,
	@PrimaryKey val id: Int = 0
)
