package feedentity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Holds both an Int id and a String uuid. Equality also compares isFetchedFromRemote.
 */
@Entity
data class BralaVoCommentDB(
    @PrimaryKey
    val id: Int,
    val message: String,
    val uuid: String,
    val threadId: Int,
    val userId: String,
    val createdAtTimeStamp: Long,
    val updatedAtTimestamp: Long,
    val isFetchedFromRemote: Boolean
)
