package session.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored question (post) of an agenda session's Q&A; authorId is null for an anonymous post.
 */
@Entity
data class AlreNorPostModel(
    @PrimaryKey
    @JvmField
    val id: Int,
    val agendaSessionId: Int,
    val authorId: String?,
    @JvmField
    val message: String,
    @JvmField
    val createdAtTimestamp: Long,
    @JvmField
    val likesCount: Int,
    @JvmField
    val isLiked: Boolean
)
