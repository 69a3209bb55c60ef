package inbox.database

import androidx.room.Embedded
import androidx.room.Relation
import user.User

/**
 * Room fills user by matching this message's userId to the User id column.
 */
data class InboxMessageWithUserDB(
    @Embedded val message: InboxMessageDB,
    @Relation(
        parentColumn = "userId",
        entityColumn = "id"
    )
    val user: User,
)
