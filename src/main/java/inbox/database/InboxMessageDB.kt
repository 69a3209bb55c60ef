/*
 * Room entity for inbox messages, each tied to a thread and to its sending user; deleting either
 * parent row also deletes its messages, and both foreign-key columns are indexed.
 */
package inbox.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey
import com.quaderel.domain.inbox.InboxMessageState
import user.User

@Entity(
    tableName = "inbox_message",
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
    indices = [Index("threadId"), Index("userId")],
)
/**
 * tempId defaults to NULL in the schema, so rows written without it stay valid; createdAt and
 * updatedAt are strings, unlike the thread's Long times.
 */
data class InboxMessageDB(
    @PrimaryKey
    val id: Int,
    val message: String,
    @ColumnInfo(defaultValue = "NULL")
    val tempId: String?,
    val createdAt: String,
    val updatedAt: String,
    val threadId: Int,
    val userId: String,
    val state: InboxMessageState,
)
