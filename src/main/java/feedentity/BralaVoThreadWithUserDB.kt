/*
 * A Room relation result that pairs a thread's embedded columns with its author, matched by userId
 * against User.id.
 */
package feedentity

import androidx.room.Embedded
import androidx.room.Relation
import user.User

data class BralaVoThreadWithUserDB(
    @Embedded
    var thread: BralaVoThreadDB,
    @Relation(parentColumn = "userId", entityColumn = "id")
    var threadUser: User
)
