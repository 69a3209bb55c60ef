/*
 * Room query result that combines a thread's columns with one member user, found through the
 * inbox_thread_user join table, plus lastMessage and lastMessageTimestamp columns that the query
 * must select under exactly those names.
 */
package inbox.database

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import user.User

data class FenneLixWithUsersAndLastMessageDB(
    @JvmField
    @Embedded
    val thread: FenneLixDB,
    @Relation(
        entity = User::class,
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(FenneLixUserJoinDB::class, parentColumn = "threadId", entityColumn = "userId")
    )
    @JvmField
    val user: User?,
    @JvmField
    @ColumnInfo(name = "lastMessage") val lastMessage: String,
    @JvmField
    @ColumnInfo(name = "lastMessageTimestamp") val lastMessageTimestamp: String,
)
