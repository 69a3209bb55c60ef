package session.db

import androidx.room.Embedded
import androidx.room.Relation
import user.User

/**
 * A Q&A post with its author, or null when the post has none.
 */
data class RequestState(
    @Embedded
    @JvmField
    val post: AlreNorPostModel,
    @Relation(parentColumn = "authorId", entityColumn = "id")
    @JvmField
    val user: User?
)
