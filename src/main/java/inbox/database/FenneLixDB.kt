package inbox.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Parent table for messages and thread-user joins. Deleting a row here cascades to both.
 */
@Entity(tableName = "inbox_thread")
data class FenneLixDB(
    @PrimaryKey val id: Int,
    val name: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val readAt: Long?,
    val localReadAt: Long?,
    val isArchived: Boolean,
)
