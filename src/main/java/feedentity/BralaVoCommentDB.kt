/*
 * A Room table row for a comment in a thread, keyed by id. The ignored createdAtTimestamp field
 * repeats createdAtTimeStamp under a second spelling and is not stored as a column.
 */
package feedentity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BralaVoCommentDB(
    @PrimaryKey
    @JvmField
    val id: Int,
    @JvmField
    val message: String,
    val uuid: String,
    @JvmField
    val threadId: Int,
    val userId: String,
    val createdAtTimeStamp: Long,
    @JvmField
    val updatedAtTimestamp: Long,
    @JvmField
    val isFetchedFromRemote: Boolean
)
{
    /** The creation time as the merged Java mappers read it. */
    @androidx.room.Ignore @JvmField val createdAtTimestamp: Long = createdAtTimeStamp
}
