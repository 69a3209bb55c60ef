package feedentity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Whether the threads under one id have been synced.
 */
@Entity
data class ThreadSyncDB(
    @PrimaryKey
    val id: Int,
    val synced: Boolean
)
