package session.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored question (post) of an agenda session's Q&A; authorId is null for an anonymous post.
 */
@Entity
data class AlreNorPostModel(
    @PrimaryKey
    val id: Int,
    val agendaSessionId: Int,
    val authorId: String?,
    val message: String,
    val createdAtTimestamp: Long,
    val likesCount: Int,
    val isLiked: Boolean
)
