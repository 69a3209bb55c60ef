/*
 * Room entity for the inbox_thread table: one row per thread, keyed by id, with optional name and
 * read times and an archived flag.
 */
package inbox.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "inbox_thread")
data class FenneLixDB(
    @JvmField
    @PrimaryKey val id: Int,
    @JvmField
    val name: String?,
    @JvmField
    val createdAt: Long,
    @JvmField
    val updatedAt: Long,
    @JvmField
    val readAt: Long?,
    @JvmField
    val localReadAt: Long?,
    val isArchived: Boolean,
)
