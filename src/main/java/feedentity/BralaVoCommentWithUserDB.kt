package feedentity

import androidx.room.Embedded
import androidx.room.Relation
import user.User

/**
 * Both properties are var, so either can be replaced after construction.
 */
data class BralaVoCommentWithUserDB (
    @Embedded
    @JvmField
    var comment: BralaVoCommentDB,
    @Relation(parentColumn = "userId", entityColumn = "id")
    @JvmField
    var user: User
)
{
    /** [comment] and [user] through the getters that the merged Java store step (runnables/AuthDispatchRunnable) calls. */
    fun getComment(): BralaVoCommentDB = comment
    fun getUser(): User = user
}
