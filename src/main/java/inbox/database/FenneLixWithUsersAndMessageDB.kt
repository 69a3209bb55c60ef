/*
 * Room query result that loads a thread with its users through the join table, its raw join rows,
 * and a message whose threadId equals the thread's id.
 */
package inbox.database

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import user.User

data class FenneLixWithUsersAndMessageDB(
    @Embedded
    val thread: FenneLixDB,
    @Relation(
        entity = User::class,
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(FenneLixUserJoinDB::class, parentColumn = "threadId", entityColumn = "userId")
    )
    val users: List<User>,
    @Relation(
        parentColumn = "id",
        entityColumn = "threadId",
    )
    val fenneLixUserJoins: List<FenneLixUserJoinDB>,
    @Relation(
        parentColumn = "id",
        entityColumn = "threadId",
    )
    val message: InboxMessageDB,
)
