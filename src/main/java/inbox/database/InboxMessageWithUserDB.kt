package inbox.database

import androidx.room.Embedded
import androidx.room.Relation
import user.User

/**
 * Room fills user by matching this message's userId to the User id column.
 */
data class InboxMessageWithUserDB(
    @JvmField
    @Embedded val message: InboxMessageDB,
    @JvmField
    @Relation(
        parentColumn = "userId",
        entityColumn = "id"
    )
    val user: User,
)
{
    /** The message, for the Java callers that read it through its getter. */
    fun getMessage(): InboxMessageDB = message

    /** The sender, for the Java callers that read it through its getter. */
    fun getUser(): User = user
}
