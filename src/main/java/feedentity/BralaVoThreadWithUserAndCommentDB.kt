/*
 * A Room relation result. The thread's columns are embedded, its author is matched by userId, and
 * its last comment and that comment's author come through lastCommentId. The comment is null when
 * nothing matches.
 */
package feedentity

import androidx.room.Embedded
import androidx.room.Relation
import user.User

data class BralaVoThreadWithUserAndCommentDB(
    @Embedded
    var thread: BralaVoThreadDB,

    @Relation(parentColumn = "userId", entityColumn = "id")
    var threadUser: User,

    @Relation(entity = BralaVoCommentDB::class, parentColumn = "lastCommentId", entityColumn = "id")
    var comment: BralaVoCommentWithUserDB?,
)
