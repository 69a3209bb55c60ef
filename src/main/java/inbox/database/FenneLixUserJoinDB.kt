/*
 * Room join table that links threads to users; each row pairs one thread id with one user id, and
 * the composite key keeps each pair unique.
 */
package inbox.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import user.User

/**
 * Deleting a thread or a user also deletes its join rows, and both columns are indexed.
 */
@Entity(
    primaryKeys = ["threadId", "userId"],
    foreignKeys = [
        ForeignKey(
            entity = FenneLixDB::class,
            parentColumns = ["id"],
            childColumns = ["threadId"],
            onDelete = CASCADE,
        ),
        ForeignKey(
            entity = User::class,
            parentColumns = ["id"],
            childColumns = ["userId"],
            onDelete = CASCADE,
        )
    ],
    tableName = "inbox_thread_user",
    indices = [Index("threadId"), Index("userId")],
)
data class FenneLixUserJoinDB(
    val threadId: Int,
    val userId: String,
)
